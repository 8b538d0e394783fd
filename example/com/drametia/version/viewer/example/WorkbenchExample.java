/*
 * Opens a titled top-level shell, runs VersionExtendWidgetHandler.execute once with os.name
 * optionally replaced by the argument, and afterwards restores os.name and disposes the Display.
 */
package com.drametia.version.viewer.example;

import com.drametia.version.viewer.extend.VersionExtendWidgetHandler;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the workbench's part: opens a workbench window and calls the handler as its version widget
 * does. The optional argument is the OS name that the handler sees, such as "Windows 10".
 */
public class WorkbenchExample {

	public static void main(String[] args) {
		Display display = new Display();
		Shell workbench = new Shell(display);
		workbench.setText("示例计价软件");
		workbench.open();
		String osName = System.getProperty("os.name");
		try {
			// SWT starts only under the real OS name, so it is changed once the Display exists.
			if (args.length > 0) {
				System.setProperty("os.name", args[0]);
			}
			new VersionExtendWidgetHandler().execute();
		} finally {
			// Done in finally, so os.name is put back even when execute throws.
			System.setProperty("os.name", osName);
			display.dispose();
		}
	}
}
