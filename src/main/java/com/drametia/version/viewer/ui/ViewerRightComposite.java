/*
 * Right pane of the version dialog: a tab holding a browser. As a selection listener on the left
 * pane, it takes the selected name, puts it in the tab title and loads the file of that name plus
 * the ".mht" extension from the version directory into the browser.
 */
package com.drametia.version.viewer.ui;

import com.drametia.basic.ui.widget.util.WidgetFactory;
import com.drametia.version.viewer.dialog.VersionViewerDialog;
import com.drametia.workbench.extend.constants.WorkbenchSystemPathInfo;

import java.io.File;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;

public class ViewerRightComposite extends Composite implements ISelectionChangedListener {
	private CTabItem tabItem;
	private Browser browser;

	public ViewerRightComposite(Composite parent, int style) {
		super(parent, style);
		
		GridLayoutFactory.fillDefaults().applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
		createContent(this);
	}

	private void createContent(Composite parent) {
		CTabFolder tabFolder = WidgetFactory.createTabFolder(parent, SWT.BORDER);
		GridLayoutFactory.fillDefaults().applyTo(tabFolder);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tabFolder);

		browser = new Browser(tabFolder, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(browser);

		// The tab title stays empty until the first selection arrives.
		tabItem = WidgetFactory.createTabItem(tabFolder, "", browser);

		tabFolder.setSelection(tabItem);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		// Anything other than a structured selection whose first element is a String is ignored,
		// and so is an empty selection.
		if (!(selection instanceof StructuredSelection)) {
			return;
		}
		StructuredSelection structuredSelection = (StructuredSelection) selection;
		Object firstElement = structuredSelection.getFirstElement();
		if (firstElement == null || !(firstElement instanceof String)) {
			return;
		}
		String fileName = (String) firstElement;
		// The title is set before the file is checked, so it changes even when no page can be
		// loaded.
		tabItem.setText(fileName + " 版本说明");
		showFileContent(fileName);
	}
/**
 * 通过文件URI在浏览器中显示版本说明
 * @param fileName
 */
	private void showFileContent(String fileName) {

		String versionPath = WorkbenchSystemPathInfo.getVersionPath();
		// Rebuilds the path from the displayed name; "V1.2" becomes "V1.2.mht" inside the version
		// directory.
		File file = new File(versionPath, fileName + VersionViewerDialog.ext);
		if (!file.exists()) {
			// When the file is absent, the browser keeps showing whatever page it showed before.
			return;
		}
		// Loads the note through its file URI, so the browser reads it straight from disk.
		browser.setUrl(file.toURI().toString());
	}
}
