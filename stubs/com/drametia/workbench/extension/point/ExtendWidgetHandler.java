// Stands in for the workbench's ExtendWidgetHandler, whose execute the workbench calls.
package com.drametia.workbench.extension.point;

public abstract class ExtendWidgetHandler {

	public abstract void execute(Object... object);
}
