// Stands in for the workbench's WorkbenchCommonDialog.
package com.drametia.workbench.commui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog whose shell shows the title and whose area holds the content that createDetailArea makes.
 */
public abstract class WorkbenchCommonDialog extends Dialog {
	private final String title;

	protected WorkbenchCommonDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite contentCom = new Composite(area, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(contentCom);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(contentCom);
		createDetailArea(contentCom);
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Dialog's buttons, but none is the default one: Enter in a field goes to the field's own
		// key listeners instead of pressing OK.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected abstract void createDetailArea(Composite contentCom);
}
