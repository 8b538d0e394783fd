/*
 * Tests VersionViewerDialog and VersionExtendWidgetHandler against a real SWT display, using note
 * files in a temporary folder that the workbench.version.path property names. Before each test,
 * writeNotes fills the folder and sets the property. After each test, restore closes any open
 * dialog and puts the property back. Tests open the dialog without blocking and locate widgets by
 * walking the shell's controls with find. They drive the dialog with programmatic selection or
 * with key events posted through the display, and spin keeps the event loop running while a test
 * waits for focus, key delivery or a page load.
 */
package com.drametia.version.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drametia.version.viewer.dialog.VersionViewerDialog;
import com.drametia.version.viewer.extend.VersionExtendWidgetHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionViewerDialogTest {
	private static final String PATH = "workbench.version.path";
	private static final String TITLE = "示例计价软件版本说明";
	/**
	 * The order the tests expect: compared part by part as numbers, so V1.10.0 comes above V1.9.9,
	 * and v2.0.1 is listed despite its lower-case v.
	 */
	private static final List<String> ALL = List.of("v2.0.1", "V1.10.0", "V1.9.9");

	@TempDir
	Path notes;
	private final Display display = Display.getDefault();
	/**
	 * Read when each test instance is built, so it holds the property as it was before writeNotes
	 * replaced it; restore puts that value back, or clears the property when there was none.
	 */
	private final String savedPath = System.getProperty(PATH);
	private VersionViewerDialog dialog;

	@BeforeEach
	void writeNotes() throws Exception {
		// Three version notes plus two names the tests expect to stay out of the table: one
		// starting with a dot and one without the .mht extension.
		for (String name : new String[] { "V1.9.9.mht", "V1.10.0.mht", "v2.0.1.mht", ".V9.9.9.mht", "notes.txt" }) {
			Files.writeString(notes.resolve(name), "<html><body>" + name + "</body></html>");
		}
		System.setProperty(PATH, notes.toString());
	}

	@AfterEach
	void restore() {
		if (dialog != null) {
			dialog.close();
		}
		if (savedPath == null) {
			System.clearProperty(PATH);
		} else {
			System.setProperty(PATH, savedPath);
		}
	}

	@Test
	void workbenchOpensTheDialogOutsideLinuxOnly() {
		List<String> opened = new ArrayList<>();
		// Records the title of every open shell and closes it; when execute blocks in a dialog,
		// this is what lets execute return.
		Runnable closer = () -> {
			for (Shell shell : display.getShells()) {
				opened.add(shell.getText());
				shell.close();
			}
		};
		String osName = System.getProperty("os.name");
		try {
			// Scheduling the same closer again replaces this pending timer rather than adding a
			// second one, and the timerExec(-1) in finally cancels whatever is still pending.
			display.timerExec(500, closer);
			new VersionExtendWidgetHandler().execute();
			// Under the OS the test runs on, execute has returned with nothing recorded, so no
			// dialog was left blocking for the closer to close.
			assertEquals(List.of(), opened);

			System.setProperty("os.name", "Windows 10");
			display.timerExec(500, closer);
			new VersionExtendWidgetHandler().execute();
			assertEquals(List.of(TITLE), opened);
		} finally {
			display.timerExec(-1, closer);
			System.setProperty("os.name", osName);
		}
	}

	@Test
	void listsTheNotesNewestFirst() throws Exception {
		Table table = find(open(), Table.class);
		assertEquals(ALL, rows(table));
		assertEquals(0, table.getSelectionIndex());

		dialog.close();
		Files.writeString(notes.resolve("readme.mht"), "");
		Files.writeString(notes.resolve("更新说明.mht"), "");
		table = find(open(), Table.class);
		// Only the first three rows are checked, so the two extra .mht names may be listed after
		// the versions or not at all.
		assertEquals(ALL, rows(table).subList(0, 3));

		dialog.close();
		// A folder that does not exist gives an empty table and no selection, reported as -1.
		System.setProperty(PATH, notes.resolve("missing").toString());
		table = find(open(), Table.class);
		assertEquals(List.of(), rows(table));
		assertEquals(-1, table.getSelectionIndex());
	}

	@Test
	void showsTheSelectedNote() throws Exception {
		Shell shell = open();
		Table table = find(shell, Table.class);
		Browser browser = find(shell, Browser.class);
		CTabFolder tabs = (CTabFolder) browser.getParent();
		assertEquals("v2.0.1 版本说明", tabs.getItem(0).getText());
		// The first row is already selected and shown when the dialog opens; the URL is polled
		// because the browser loads asynchronously.
		assertEquals(url("v2.0.1"), waitForUrl(browser, url("v2.0.1")));

		select(table, 2);
		assertEquals("V1.9.9 版本说明", tabs.getItem(0).getText());
		assertEquals(url("V1.9.9"), waitForUrl(browser, url("V1.9.9")));

		Files.delete(notes.resolve("V1.10.0.mht"));
		select(table, 1);
		assertEquals("V1.10.0 版本说明", tabs.getItem(0).getText());
		// waitForUrl gives up after 3 seconds and returns whatever the browser holds, so this
		// asserts that, with the note's file deleted, the tab title follows the row while the
		// browser keeps the previous page.
		assertEquals(url("V1.9.9"), waitForUrl(browser, url("V1.10.0")));
	}

	@Test
	void searchesByEnterAndByTheIcon() {
		Shell shell = open();
		Table table = find(shell, Table.class);
		Text search = find(shell, Text.class);

		// "V1.1" is contained in V1.10.0 only, so one row is left after Enter.
		search.setText("V1.1");
		press(search, SWT.CR);
		assertEquals(List.of("V1.10.0"), rows(table));

		search.setText("");
		// find returns the first CLabel in the tree; a MouseDown on it with an empty search brings
		// back every row.
		find(shell, CLabel.class).notifyListeners(SWT.MouseDown, new Event());
		assertEquals(ALL, rows(table));
	}

	@Test
	void searchesOnKeypadEnterButNotOnOtherKeys() {
		Shell shell = open();
		Table table = find(shell, Table.class);
		Text search = find(shell, Text.class);
		search.setText("v2");

		// After setText and an arrow key the table is unchanged, so neither typing nor other keys
		// filter; only the keypad Enter that follows does.
		press(search, SWT.ARROW_LEFT);
		assertEquals(ALL, rows(table));
		press(search, SWT.KEYPAD_CR);
		assertEquals(List.of("v2.0.1"), rows(table));
	}

	private Shell open() {
		dialog = new VersionViewerDialog(null, TITLE);
		// Non-blocking, so open returns and the test drives the shell itself; restore closes the
		// dialog afterwards.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog.getShell();
	}

	/** Presses the key as the user does, through the X server, with the focus in the control. */
	private void press(Control control, int keyCode) {
		// display.post puts the events in the OS input queue, which delivers them to the focused
		// control, so the shell is activated and focus is awaited for up to 2 seconds first.
		control.getShell().forceActive();
		control.setFocus();
		spin(() -> control.isFocusControl(), 2000);
		for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
			Event event = new Event();
			event.type = type;
			event.keyCode = keyCode;
			display.post(event);
		}
		// A condition that is never true makes this dispatch for the full 500 ms, long enough for
		// the posted events to arrive and be handled.
		spin(() -> false, 500);
	}

	private void select(Table table, int index) {
		// Table.setSelection sends no Selection event, so listeners are notified by hand, with
		// event.item set to the row as a user click would carry it.
		table.setSelection(index);
		Event event = new Event();
		event.item = table.getItem(index);
		table.notifyListeners(SWT.Selection, event);
	}

	private String url(String name) {
		// Path.toUri gives a file: URI, the form the tests expect Browser.getUrl to report for a
		// loaded note.
		return notes.resolve(name + ".mht").toUri().toString();
	}

	private String waitForUrl(Browser browser, String expected) {
		spin(() -> expected.equals(browser.getUrl()), 3000);
		return browser.getUrl();
	}

	/**
	 * Dispatches events until done is true or millis pass; when the queue is empty, a 10 ms no-op
	 * timer makes sure sleep wakes so the condition and deadline are checked again.
	 */
	private void spin(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(10, () -> {});
				display.sleep();
			}
		}
	}

	private static List<String> rows(Table table) {
		// The text of each row's first column, top to bottom.
		return Arrays.stream(table.getItems()).map(TableItem::getText).toList();
	}

	/**
	 * Depth-first in child order; returns the first control of the type, or null when there is
	 * none.
	 */
	private static <T> T find(Composite parent, Class<T> type) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Composite composite) {
				T found = find(composite, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
