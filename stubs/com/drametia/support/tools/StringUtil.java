// Stands in for the workbench's StringUtil; hands on to commons-lang3.
package com.drametia.support.tools;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean sameStr(String str1, String str2) {
		return StringUtils.equals(str1, str2);
	}
}
