/*
 * Exercises the project's dialogs, file chooser, busy frames and panels, and memory monitor with
 * no user present. A modal dialog is answered by a Swing Timer, which fires on the event thread
 * while showModal blocks. Every other check calls a handler or setter directly and reads back the
 * result. The first test covers the result codes of a reused dialog, the colour chooser's confirm
 * and cancel, and the row limit of an entry dialog. The other two cover filter, extension and mode
 * handling, then wait cursors, screen fitting, layout, button borders and the memory monitor's
 * periodic refresh.
 */
package galronor.tools.ui;

import static org.junit.Assert.*;

import galronor.tools.ErrorLevel;
import galronor.tools.NamedValue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class DialogsTest {

	/** Shows the modal dialog and does the user's action, again each 100 ms until the dialog is gone */
	private static int showModal(ResultDialog dialog, Runnable action) {
		// The timer repeats, so an action that comes before the dialog is up is tried again on the
		// next tick. Stopping it in finally keeps it from acting on a later showModal of the same
		// dialog.
		Timer user = new Timer(100, e -> action.run());
		user.start();
		try {
			return dialog.showModal();
		} finally {
			user.stop();
		}
	}

	@Test
	public void dialogsGiveTheirResults() {
		ResultDialog result = new ResultDialog((Frame) null, "result", true);
		// The same dialog object is shown twice, so it must be reusable after its first close: a
		// window-closing event on the second show is expected to give RESULT_CANCEL.
		assertEquals(ResultDialog.RESULT_NO, showModal(result, () -> result.onNo(null)));
		// closed through the window frame the next time
		assertEquals(ResultDialog.RESULT_CANCEL, showModal(result, () -> result.dispatchEvent(new WindowEvent(result, WindowEvent.WINDOW_CLOSING))));
		result.dispose();

		ColorChooserDialog colours = new ColorChooserDialog(Color.red);
		colours.colorChooser.setColor(Color.blue);
		// Cancel is expected to leave no selection even though blue was set in the chooser. onNo
		// afterwards is expected to keep the chooser's colour as the selected one.
		colours.onCancel(null);
		assertNull(colours.getSelectedColor());
		colours.onNo(null);
		assertEquals(Color.blue, colours.getSelectedColor());
		colours.dispose();

		EntryDialog entries = new EntryDialog((Frame) null, "entries", false);
		// 130 rows go in, but 129 components are expected: 128 rows shown as given (indices 0 to
		// 127) and, at index 128, one WARNING panel whose "..." stands for the rest.
		NamedValue[] values = new NamedValue[130];
		for (int i = 0; i < values.length; i++)
			values[i] = new NamedValue("string " + i, "Sa", new ErrorLevel(ErrorLevel.errorLevel));
		entries.addRows(values);
		entries.addCloseButton();
		assertEquals(129, entries.rowsPanel.getComponentCount());
		TitledInfoPanel first = (TitledInfoPanel) entries.rowsPanel.getComponent(0);
		// Each row panel is expected to show the error level's name as its title and the value's
		// two strings in its two labels.
		assertEquals("ERROR string 0 Sa", first.titleLabel.getText() + " " + first.firstLabel.getText() + " " + first.secondLabel.getText());
		TitledInfoPanel more = (TitledInfoPanel) entries.rowsPanel.getComponent(128);
		assertEquals("WARNING ...", more.titleLabel.getText() + " " + more.secondLabel.getText());
		assertEquals("Close", entries.closeButton.getText());
		entries.dispose();
	}

	@Test
	public void fileChooserFiltersAndNamesTheChosenFile() throws Exception {
		File dir = Files.createTempDirectory("chooser").toFile();
		File existing = new File(dir, "old.log");
		existing.createNewFile();
		// Save mode with the extension "log": the filter is expected to match it in any case
		// (a.LOG) and to let directories through so the user can still browse.
		FileChooser chooser = new FileChooser((JFrame) null, FileChooser.MODE_SAVE, "Save", dir.getPath(), "log", "Log files");
		assertEquals("Log files", chooser.getFileFilter().getDescription());
		assertTrue(chooser.getFileFilter().accept(new File("a.LOG")));
		assertTrue(chooser.getFileFilter().accept(dir));
		assertFalse(chooser.getFileFilter().accept(new File("a.txt")));
		// A pattern set here replaces the extension test with a regular expression on the file
		// name.
		chooser.setFilterPattern(".*\\.txt");
		assertTrue(chooser.getFileFilter().accept(new File("a.txt")));
		// the browser chooser names no extension: every program shows
		FileChooser programs = new FileChooser((ResultDialog) null, 1, "Select your html browser", "", "", "");
		assertTrue(programs.getFileFilter().accept(new File("firefox")));
		// A chosen name without an extension is expected to come back from getChosenPath with
		// ".log" added, so "new" becomes "new.log" in the same folder.
		chooser.setSelectedFile(new File(dir, "new"));
		assertEquals(new File(dir, "new.log").getPath(), chooser.getChosenPath());
		chooser.setSelectedFile(existing);
		assertTrue(chooser.chosenFileExists());
		chooser.setMode(FileChooser.MODE_DIRECTORY);
		assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
		// 9 is none of the named modes; with no timer to answer, showModal is expected to return
		// CANCEL_OPTION on its own.
		chooser.setMode(9);
		assertEquals(JFileChooser.CANCEL_OPTION, chooser.showModal());
	}

	@Test
	public void framesAndPanelsWaitFitAndLayOut() throws Exception {
		BusyFrame frame = new BusyFrame();
		// A push is expected to show the wait cursor, and the matching pop to bring back the
		// default one.
		frame.pushWaitCursor();
		assertEquals(Cursor.WAIT_CURSOR, frame.getCursor().getType());
		frame.popWaitCursor();
		assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// A width larger than the screen is expected to be cut to the screen width and the frame
		// centred vertically: on a 1080-pixel screen, y = (1080 − 100) / 2 = 490.
		frame.setSize(screen.width + 500, 100);
		assertEquals(screen.width, frame.getWidth());
		assertEquals((screen.height - 100) / 2, frame.getY());
		frame.dispose();
		BusyPanel panel = new BusyPanel();
		panel.pushWaitCursor();
		assertEquals(Cursor.WAIT_CURSOR, panel.getCursor().getType());
		BusyDesktopPane desktop = new BusyDesktopPane();
		desktop.pushWaitCursor();
		// The desktop pane undoes the wait cursor with popCursor, not popWaitCursor.
		desktop.popCursor();
		assertEquals(Cursor.DEFAULT_CURSOR, desktop.getCursor().getType());

		PlatformPanel buttons = new PlatformPanel();
		// A null layout is expected to be ignored, leaving a centred FlowLayout. The added button
		// is expected at index 1, so the panel already holds a component at index 0.
		buttons.setLayout(null);
		JButton ok = new JButton("OK");
		buttons.add(ok, null);
		assertEquals(FlowLayout.CENTER, ((FlowLayout) buttons.getLayout()).getAlignment());
		assertSame(ok, buttons.getComponent(1));

		TiledBorder.styleButton(ok);
		// styleButton is expected to give a border with insets of 2 at the top, 8 at the sides and
		// 3 at the bottom.
		assertEquals(new Insets(2, 8, 3, 8), ok.getBorder().getBorderInsets(ok));

		MemoryProgressFrame memory = new MemoryProgressFrame("Tampura");
		assertEquals("Tampura - Memory", memory.getTitle());
		// The sleep gives the frame time to refresh, and the empty invokeAndWait lets every update
		// already queued on the event thread run before the bar and label are read.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(((JProgressBar) LogViewerTest.find(memory.getContentPane(), JProgressBar.class)).getString().endsWith(" %"));
		assertTrue(((JLabel) LogViewerTest.find(memory.getContentPane(), JLabel.class)).getText().endsWith(" Mo"));
		memory.dispose();
	}
}
