// Stands in for the workbench's ExtensionPointWidgetFactory.
package com.drametia.workbench.extension.point;

public abstract class ExtensionPointWidgetFactory {

}
