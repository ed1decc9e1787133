/*
 * Drives the log viewer frame and the log dialog through their public calls and reads the Swing
 * components they build. find walks a container tree for the first component of a given type.
 * shown drains the event queue, then returns what the text area holds after its last "*\n", the
 * end of the header that the saved and printed logs also show as a line of asterisks. The first
 * test covers screen versus buffered output, drops while inactive, saving through a file chooser
 * answered by a background thread, HTML printing, reload and clear. The second checks the dialog's
 * status label and the status lines it adds to the log file.
 */
package galronor.tools.ui;

import static org.junit.Assert.*;

import galronor.config.ConfigBase;
import galronor.config.ProjectConfig;
import galronor.translation.MessageCatalog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LogViewerTest {

	/**
	 * The search is depth first, and a matching child is returned before its own children are
	 * searched. A subtree that holds a match is searched twice: once to test and once to return
	 * the result.
	 */
	static Component find(Container container, Class type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return c;
			if (c instanceof Container && find((Container) c, type) != null)
				return find((Container) c, type);
		}
		return null;
	}

	private static String shown(LogViewerFrame frame) throws Exception {
		// An empty invokeAndWait returns only after every event already queued has run, so changes
		// the frame has put on the event thread are in the text area when it is read.
		SwingUtilities.invokeAndWait(() -> {});
		String text = ((JTextArea) find(frame.getContentPane(), JTextArea.class)).getText();
		return text.substring(text.lastIndexOf("*\n") + 2);
	}

	@Test
	public void writesAsItsSelectorSaysAndSavesAndPrintsTheLog() throws Exception {
		LogViewerFrame frame = new LogViewerFrame("tampura log");
		frame.write("on screen\n");
		assertEquals("on screen\n", shown(frame));
		((JComboBox) find(frame.getContentPane(), JComboBox.class)).setSelectedItem(MessageCatalog.logFile);
		new PrintStream(frame.getOutputStream(), true).print("buffered\n");
		assertEquals("on screen\n", shown(frame));
		frame.flush();
		assertEquals("on screen\nbuffered\n", shown(frame));
		// Text written while the frame is inactive is expected to be dropped, not queued for
		// later.
		frame.setActive(false);
		frame.write("dropped\n");
		frame.setActive(true);
		assertTrue(frame.isOpen());
		assertEquals("on screen\nbuffered\n", shown(frame));

		// save, to the file chosen in the dialog
		final File dir = Files.createTempDirectory("log").toFile();
		// open blocks in a modal save dialog, so this thread checks the showing windows every 50
		// ms for a JFileChooser. It chooses and approves the file on the event thread; join waits
		// at most 10 seconds.
		Thread user = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && find(w, JFileChooser.class) != null) {
							final JFileChooser chooser = (JFileChooser) find(w, JFileChooser.class);
							SwingUtilities.invokeAndWait(() -> {
								chooser.setSelectedFile(new File(dir, "saved"));
								chooser.approveSelection();
							});
							return;
						}
					Thread.sleep(50);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		user.start();
		frame.open();
		user.join(10000);
		// The chosen name "saved" is expected to be written as "saved.log", holding the header
		// followed by every line that was shown.
		assertTrue(new String(Files.readAllBytes(new File(dir, "saved.log").toPath())).endsWith("*\non screen\nbuffered\n"));

		// print, as an HTML page shown by the browser of the configuration
		new ProjectConfig(new String[0], "Log.config", "LogViewer") {};
		ConfigBase.setHtmlBrowser("true");
		frame.onPrintClick(null);
		File page = null;
		// The newest "LogViewer-" file is taken, since earlier runs may have left others there.
		for (File f : ConfigBase.getTemporaryDirectory().listFiles())
			if (f.getName().startsWith("LogViewer-") && (page == null || f.lastModified() > page.lastModified()))
				page = f;
		String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
		assertTrue(html.contains("<title>tampura log</title>"));
		assertTrue(html.contains("<CODE>***************************<BR>"));
		assertTrue(html.contains("<BR>on screen<BR>buffered<BR></CODE>"));

		frame.onReloadClick(null);
		assertEquals("", shown(frame));
		frame.clear();
		assertTrue(frame.isEmpty());
		frame.dispose();
	}

	@Test
	public void logDialogShowsAndKeepsItsMessages() throws Exception {
		LogDialog dialog = new LogDialog();
		PrintStream out = new PrintStream(dialog.createOutputStream(), true);
		// "playing" has no line end, so the label is expected to show only the last complete line,
		// "tuning Sa".
		out.print("tuning Sa\nplaying");
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("tuning Sa", ((JLabel) find(dialog.getContentPane(), JLabel.class)).getText());
		dialog.showMessage("done");
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("done", ((JLabel) find(dialog.getContentPane(), JLabel.class)).getText());
		// Each status is expected to reach the log file prefixed with "Status: ".
		String log = new String(Files.readAllBytes(ConfigBase.getLogDirectory().toPath()));
		assertTrue(log, log.endsWith("Status: tuning Sa\nStatus: done\n"));
		dialog.dispose();
	}
}
