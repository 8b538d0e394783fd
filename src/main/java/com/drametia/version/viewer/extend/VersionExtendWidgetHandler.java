/*
 * Opens the version notes dialog on the active shell, unless the os.name system property contains
 * "Linux" (matched case-sensitively), in which case execute does nothing.
 */
package com.drametia.version.viewer.extend;

import com.drametia.version.viewer.dialog.VersionViewerDialog;
import com.drametia.workbench.commui.util.ShellUtils;
import com.drametia.workbench.extension.point.ExtendWidgetHandler;

public class VersionExtendWidgetHandler extends ExtendWidgetHandler {

	/**
	 * 非Linux系统下打开版本说明对话框
	 */
	public void execute(Object... object) {
		String systemName = System.getProperty("os.name");
		if (!systemName.contains("Linux")) {
			new VersionViewerDialog(ShellUtils.getActiveShell(), "示例计价软件版本说明").open();
		}
	}
}
