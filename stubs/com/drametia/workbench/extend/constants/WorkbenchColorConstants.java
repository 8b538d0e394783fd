// Stands in for the workbench's WorkbenchColorConstants.
package com.drametia.workbench.extend.constants;

import org.eclipse.swt.graphics.Color;

public class WorkbenchColorConstants {
	public static final Color WHITE_COLOR = new Color(255, 255, 255);
}
