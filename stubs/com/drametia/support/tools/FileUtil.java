// Stands in for the workbench's FileUtil; hands on to commons-io.
package com.drametia.support.tools;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class FileUtil {

	/**
	 * The file's name without its folders and its last extension.
	 */
	public static String getTrueFileName(String path) {
		return FilenameUtils.getBaseName(path);
	}

	/**
	 * The last extension with its dot, or "" when there is none.
	 */
	public static String getFileExtension(File file) {
		String extension = FilenameUtils.getExtension(file.getName());
		return extension.isEmpty() ? "" : "." + extension;
	}
}
