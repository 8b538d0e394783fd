/*
 * Table filter that keeps a row when its name, lower-cased, contains the search text; an empty
 * search text or an empty name lets the row through.
 */
package com.drametia.version.viewer.provider;

import com.drametia.support.tools.StringUtil;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class VersionTableFilter extends ViewerFilter {
	private String searchText;

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (StringUtil.isEmpty(searchText)) {
			return true;
		}
		// Elements must be Strings, as supplied by ViewerLeftComposite, or this cast throws.
		String name = (String) element;
		if (StringUtil.isEmpty(name)) {
			return true;
		}
		// Only the name is lower-cased here, so the search text must arrive lower case;
		// SearchComposite does this before passing it on.
		return name.toLowerCase().contains(searchText);
	}

}
