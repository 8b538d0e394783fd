// Stands in for the workbench's ShellUtils.
package com.drametia.workbench.commui.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ShellUtils {

	public static Shell getActiveShell() {
		return Display.getDefault().getActiveShell();
	}
}
