/*
 * Builds a dialog split by a horizontal sash, with a left pane listing version note files and a
 * right pane showing the chosen note in a browser. The right pane is registered as a selection
 * listener on the left pane before initData runs, so the first row that initData selects already
 * loads its page. close removes that listener again before the dialog shuts.
 */
package com.drametia.version.viewer.dialog;

import com.drametia.basic.ui.widget.util.WidgetFactory;
import com.drametia.version.viewer.ui.ViewerLeftComposite;
import com.drametia.version.viewer.ui.ViewerRightComposite;
import com.drametia.workbench.commui.dialog.WorkbenchCommonDialog;
import com.drametia.workbench.commui.util.ColorUtils;
import com.drametia.workbench.extend.constants.WorkbenchColorConstants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class VersionViewerDialog extends WorkbenchCommonDialog {
	/**
	 * The left pane uses this to filter the directory listing, and the right pane appends it to a
	 * name to rebuild the file path, so both sides always agree; the listing compares it with each
	 * file's lower-cased extension.
	 */
	public static String ext=".mht";
	private ViewerLeftComposite leftCom;
	private ViewerRightComposite rightCom;

	public VersionViewerDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	protected void createDetailArea(Composite contentCom) {
		Composite centerCom = WidgetFactory.createComposite(contentCom, SWT.NONE);
		GridLayoutFactory.fillDefaults().extendedMargins(2, 2, 5, 2).applyTo(centerCom);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(centerCom);

		SashForm sashForm = WidgetFactory.createSashForm(centerCom, SWT.HORIZONTAL);
		GridLayoutFactory.fillDefaults().applyTo(sashForm);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(sashForm);

		leftCom = new ViewerLeftComposite(sashForm, SWT.NONE);
		rightCom = new ViewerRightComposite(sashForm, SWT.NONE);
		// Must come before initData, whose initial selection would otherwise reach no listener and
		// leave the browser empty.
		leftCom.addSelectionChangedListener(rightCom);
		leftCom.initData();

		sashForm.setSashWidth(1);
		// The left list gets one quarter of the width and the browser three quarters.
		sashForm.setWeights(new int[] { 1, 3 });

		ColorUtils.setControlBackground(contentCom, WorkbenchColorConstants.WHITE_COLOR);
	}

	@Override
	protected Point getInitialSize() {
		return new Point(830, 700);
	}

	public boolean close() {
		// Undoes the registration made in createDetailArea.
		leftCom.removeSelectionChangedListener(rightCom);
		return super.close();
	}
}
