/*
 * Subclass of ExtensionPointWidgetFactory that adds no members of its own.
 */
package com.drametia.version.viewer.extend;

import com.drametia.workbench.extension.point.ExtensionPointWidgetFactory;

public class VersionExtensionPointWidgetFactory extends ExtensionPointWidgetFactory {

}
