/*
 * Left pane of the version dialog: a tab holding a search bar above a one-column table of version
 * note names. initData lists the note files in the version directory, sorts them with the newest
 * version first and selects the top row. The table's selection events are passed on to listeners
 * that others register through the ISelectionProvider methods, and the right pane reacts to them
 * by loading the matching note. The search bar filters the table through setSearchText.
 */
package com.drametia.version.viewer.ui;

import com.drametia.basic.ui.widget.util.WidgetFactory;
import com.drametia.mole.resourcemanager.ResourceManager;
import com.drametia.support.tools.CollectionUtil;
import com.drametia.support.tools.FileUtil;
import com.drametia.version.viewer.dialog.VersionViewerDialog;
import com.drametia.version.viewer.provider.VersionTableFilter;
import com.drametia.workbench.extend.constants.WorkbenchSystemPathInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ViewerLeftComposite extends Composite implements ISelectionProvider {
	/**
	 * Listeners notified by fireSelectionChanged, kept in registration order; adding the same
	 * listener twice means it is called twice.
	 */
	private List<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();
	private TableViewer tableViewer;
	private VersionTableFilter filter;

	public ViewerLeftComposite(Composite parent, int style) {
		super(parent, style);
		GridLayoutFactory.fillDefaults().applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		createContent(this);
	}

	private void createContent(Composite parent) {
		CTabFolder tabFolder = WidgetFactory.createTabFolder(parent, SWT.BORDER);
		GridLayoutFactory.fillDefaults().applyTo(tabFolder);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tabFolder);

		Composite content = createContentArea(tabFolder);
		CTabItem tabItem = WidgetFactory.createTabItem(tabFolder, "历史版本", content);

		tabFolder.setSelection(tabItem);
	}

	private Composite createContentArea(CTabFolder tabFolder) {
		Composite content = WidgetFactory.createComposite(tabFolder, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(content);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(content);

		// The search bar gets this pane so that it can call setSearchText.
		new SearchComposite(content, SWT.BORDER, this);

		createTableViewer(content);
		return content;
	}

	private void createTableViewer(Composite parent) {
		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		Table table = tableViewer.getTable();
		table.setBackground(ResourceManager.getSystemColor(SWT.COLOR_WHITE));
		GridLayoutFactory.fillDefaults().applyTo(table);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(table);

		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		TableViewerColumn tableColumn = new TableViewerColumn(tableViewer, SWT.LEFT);
		tableColumn.setLabelProvider(new CellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				String fileName = (String) cell.getElement();
				// Elements are the name strings set in initData; a null element shows "unknown".
				cell.setText(fileName == null ? "unknown" : fileName);
			}
		});
		TableColumn column = tableColumn.getColumn();
		column.setWidth(195);
		// Passes on each table selection change, the one made by initData included, to this pane's
		// own listeners.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				fireSelectionChanged(event);
			}
		});
		// Created here and kept in a field so that setSearchText can later change its text.
		filter = new VersionTableFilter();
		tableViewer.addFilter(filter);
	}

	public void initData() {
		String versionPath = WorkbenchSystemPathInfo.getVersionPath();
		File[] listSubFiles = listSubFiles(versionPath, VersionViewerDialog.ext);
		// Also covers a version path that is not a directory, where listSubFiles returns null.
		if (CollectionUtil.isEmpty(listSubFiles)) {
			return;
		}
		// Matches a leading "V" or "v" followed by three runs of digits, each optionally followed
		// by a dot; for "V1.10.2 notes", group 2 is "1.10.2".
		Pattern patternVersion = Pattern.compile("^(V|v)((\\d+\\.?){3})");
		List<String> nameLists = Arrays.asList(listSubFiles).stream().map(file -> {
			// The table shows the value FileUtil.getTrueFileName returns for each path, and the
			// right pane later appends ext to that value to find the file.
			return FileUtil.getTrueFileName(file.getPath());
		}).sorted((n1, n2) -> {
			Matcher matcher = patternVersion.matcher(n1);
			if (!matcher.find()) {
				// Names without a version sort below every version, so they are listed last.
				return patternVersion.matcher(n2).find() ? -1 : 0;
			}
			String v1 = matcher.group(2);
			matcher = patternVersion.matcher(n2);
			if (!matcher.find()) {
				// n1 has a version and n2 does not, so n1 ranks higher.
				return 1;
			}
			String v2 = matcher.group(2);

			// "1.10.2" splits into ["1","10","2"]; the parts are compared up to the shorter array's
			// length, and where those are equal the longer array is the higher version.
			String[] v1s = v1.split("\\.");
			String[] v2s = v2.split("\\.");
			// Returns 1 when the helper reports v1s ahead of v2s over the shared length, -1 when
			// it reports the reverse, and otherwise lets the longer split decide.
			if (CollectionUtil.compareStringArray(v1s, v2s, Math.min(v1s.length, v2s.length))) {
				return 1;
			}
			if (CollectionUtil.compareStringArray(v2s, v1s, Math.min(v1s.length, v2s.length))) {
				return -1;
			}
			return Integer.compare(v1s.length, v2s.length);
		}).collect(Collectors.toList());
		// After this the newest version is first and the unversioned names are last.
		Collections.reverse(nameLists);
		tableViewer.setInput(nameLists);
		// The list can't be empty here, since the check above returned early on no files; this
		// fires a selection event that makes the right pane load the top note.
		tableViewer.setSelection(new StructuredSelection(nameLists.get(0)));
	}

	/**
	 * 获取指定目录下指定扩展名的非隐藏文件
	 *
	 * @param filePath
	 * @return File[]，不是目录时返回null
	 */
	public static File[] listSubFiles(String filePath, String extension) {
		File file = new File(filePath);
		return listSubFiles(file, extension);
	}

	/**
	 * 获取指定目录下指定扩展名的非隐藏文件
	 *
	 * @param file
	 * @return File[]，不是目录时返回null
	 */
	public static File[] listSubFiles(File file, String extension) {
		// Also returns null for a path that does not exist.
		if (!file.isDirectory()) {
			return null;
		}
		File[] listFiles = file.listFiles(new FileFilter() {
			@Override
			public boolean accept(File subFile) {
				// The extension, for example ".mht", must equal the file's lower-cased extension,
				// so "NOTES.MHT" also passes; hidden files are left out.
				if (extension.equals(FileUtil.getFileExtension(subFile).toLowerCase())) {
					if (!subFile.isHidden()) {
						return true;
					}
				}
				return false;
			}
		});

		// May be null when the directory can't be read, and the order of files is not defined,
		// which is why initData sorts them.
		return listFiles;
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	@Override
	public ISelection getSelection() {
		return tableViewer.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		tableViewer.setSelection(selection);
	}

	/**
	 * Each listener runs inside SafeRunnable, so an exception thrown by one is handled there and
	 * the listeners after it still run.
	 */
	protected void fireSelectionChanged(SelectionChangedEvent event) {
		if (CollectionUtil.isEmpty(selectionChangedListeners)) {
			return;
		}
		for (ISelectionChangedListener listener : selectionChangedListeners) {
			SafeRunnable.run(new SafeRunnable() {
				public void run() {
					listener.selectionChanged(event);
				}
			});
		}
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * refresh applies the filter again with the new text; text should already be lower case, since
	 * the filter does not lower-case it.
	 */
	public void setSearchText(String text) {
		filter.setSearchText(text);
		tableViewer.refresh();
	}
}
