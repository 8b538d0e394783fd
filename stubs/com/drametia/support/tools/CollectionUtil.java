// Stands in for the workbench's CollectionUtil.
package com.drametia.support.tools;

import java.math.BigInteger;
import java.util.Collection;

import org.apache.commons.lang3.ArrayUtils;

public class CollectionUtil {

	public static boolean isEmpty(Object[] array) {
		return ArrayUtils.isEmpty(array);
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * True when a is greater than b over their first length parts, each compared as a whole number.
	 */
	public static boolean compareStringArray(String[] a, String[] b, int length) {
		for (int i = 0; i < length; i++) {
			int result = new BigInteger(a[i]).compareTo(new BigInteger(b[i]));
			if (result != 0) {
				return result > 0;
			}
		}
		return false;
	}
}
