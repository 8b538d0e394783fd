// Stands in for the workbench's WorkbenchSystemPathInfo.
package com.drametia.workbench.extend.constants;

import java.io.File;

public class WorkbenchSystemPathInfo {

	/**
	 * The folder of the version notes: the system property workbench.version.path, else "version"
	 * under the working folder.
	 */
	public static String getVersionPath() {
		return System.getProperty("workbench.version.path", new File("version").getAbsolutePath());
	}
}
