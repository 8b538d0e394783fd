// Stands in for the workbench's ColorUtils.
package com.drametia.workbench.commui.util;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;

public class ColorUtils {

	public static void setControlBackground(Control control, Color color) {
		control.setBackground(color);
	}
}
