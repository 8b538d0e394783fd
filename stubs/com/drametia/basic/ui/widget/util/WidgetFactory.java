// Stands in for the workbench's WidgetFactory.
package com.drametia.basic.ui.widget.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Creates SWT widgets under the given parent, sets the text, hint, image, tooltip, listener or tab
 * control passed in, and returns each new widget.
 */
public class WidgetFactory {

	public static Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public static SashForm createSashForm(Composite parent, int style) {
		return new SashForm(parent, style);
	}

	/**
	 * A text field; message is the hint shown while the field is empty.
	 */
	public static Text createText(Composite parent, String text, String message, int style) {
		Text textField = new Text(parent, style);
		textField.setText(text);
		textField.setMessage(message);
		return textField;
	}

	/**
	 * A label with a hand cursor that passes its mouse events to listener.
	 */
	public static CLabel createHandCLabel(Composite parent, Image image, MouseListener listener, String text,
			String toolTip, int style) {
		CLabel label = new CLabel(parent, style);
		label.setImage(image);
		label.setText(text);
		label.setToolTipText(toolTip);
		label.setCursor(parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
		label.addMouseListener(listener);
		return label;
	}

	public static CTabFolder createTabFolder(Composite parent, int style) {
		return new CTabFolder(parent, style);
	}

	public static CTabItem createTabItem(CTabFolder tabFolder, String text, Control control) {
		CTabItem tabItem = new CTabItem(tabFolder, SWT.NONE);
		tabItem.setText(text);
		tabItem.setControl(control);
		return tabItem;
	}
}
