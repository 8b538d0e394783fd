/*
 * Search bar with a text field and a clickable icon label placed side by side. Pressing Enter in
 * the field or pressing the mouse on the label both run doSearch. That method lower-cases the
 * typed text and hands it to the owning ViewerLeftComposite, which updates its filter and
 * refreshes the table.
 */
package com.drametia.version.viewer.ui;

import com.drametia.basic.ui.widget.util.WidgetFactory;
import com.drametia.mole.resourcemanager.ResourceManager;
import com.drametia.support.tools.StringUtil;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 查找区域
 *
 */
public class SearchComposite extends Composite {
	/**
	 * Last value handed to the left pane, already lower-cased; an empty text is stored as "".
	 */
	private String searchValue;

	private Text searchText;
	private ViewerLeftComposite viewerLeftComposite;

	public SearchComposite(Composite parent, int style, ViewerLeftComposite viewerLeftComposite) {
		super(parent, style);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().indent(1, 2).grab(false, false).applyTo(this);

		this.viewerLeftComposite = viewerLeftComposite;
		createContent(this);
	}

	private void createContent(Composite parent) {

		searchText = WidgetFactory.createText(parent, "", "请输入名称进行搜索", SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).indent(0, 4).applyTo(searchText);
		searchText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Accepts Enter from the keypad and from the main keyboard.
				if (e.keyCode == SWT.KEYPAD_CR || e.keyCode == SWT.CR) {
					doSearch();
				}
			}
		});

		// The label needs no text because the icon stands for it; the mouse adapter makes a click
		// act like Enter.
		WidgetFactory.createHandCLabel(parent, ResourceManager.getImage(ViewerLeftComposite.class, "icons/查找.png"),
				searchAdapter(), "", "查找", SWT.NONE);
	}

	protected void doSearch() {
		String text = searchText.getText();
		// Skips the filter update and table refresh when the text matches the last value sent.
		if (StringUtil.sameStr(text, searchValue)) {
			return;
		}
		// Typing "V1.2" sends "v1.2"; an empty field sends "", which the filter treats as showing
		// every row.
		searchValue = StringUtil.isEmpty(text) ? "" : text.toLowerCase();

		viewerLeftComposite.setSearchText(searchValue);
	}

	private MouseAdapter searchAdapter() {
		return new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				doSearch();
			}
		};
	}
}
