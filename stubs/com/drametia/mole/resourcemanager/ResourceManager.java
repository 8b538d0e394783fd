// Stands in for the workbench's ResourceManager.
package com.drametia.mole.resourcemanager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ResourceManager {
	private static final Map<String, Image> IMAGES = new HashMap<>();

	/**
	 * The image at path, relative to the root of the class's class path; one Image per path.
	 */
	public static Image getImage(Class<?> clazz, String path) {
		return IMAGES.computeIfAbsent(path, key -> ImageDescriptor.createFromFile(clazz, "/" + key).createImage());
	}

	public static Color getSystemColor(int id) {
		return Display.getDefault().getSystemColor(id);
	}
}
