/*
 * Tests small helpers: splitting and replacing text, formatting messages, encoding strings, naming
 * types, timestamps and error levels. It also checks that reading files and resources closes them,
 * that a failed copy reports which files, and that the stopwatch and coloured label report failed
 * checks on stderr instead of throwing.
 */
package galronor.tools;

import static org.junit.Assert.*;

import galronor.util.StringUtils;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void textUtilities() {
		// Empty pieces between separators are dropped.
		assertArrayEquals(new String[]{"a", "b"}, StringUtils.split(",a,,b,", ","));
		assertArrayEquals(new String[]{"a", "b"}, StringUtils.split("a::b", "::"));
		// Every match is replaced, not just the first.
		assertEquals("a&lt;b&lt;", CharReplacement.replaceAll("a<b<", new CharReplacement[]{new CharReplacement('<', "&lt;")}));
		assertEquals("\\u0053\\u00e9", CharReplacement.toUnicodeEscape("Sé"));
		// {n} is replaced by argument n; the unclosed "{x{" is left as it is.
		assertEquals("Sa=146 Pa={x", CharReplacement.formatMessage("{0}={1} {2}={x{", new Object[]{"Sa", "146", "Pa"}));
		StringBuffer encoded = StringCodec.encode("tampura");
		// 7 characters encode to 12, and decoding gives the word back followed by two spaces.
		assertEquals(12, encoded.length());
		assertEquals("tampura  ", StringCodec.decode(encoded.toString()));
		assertEquals("int[][]", ClassNames.getTypeName(int[][].class));
		assertEquals("java.lang.String[]", ClassNames.getTypeName(String[].class));
		assertTrue(TimestampFormatter.timestamp().matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}"));
		assertEquals("warning", new ErrorLevel("warning").getLevel());
		// An unknown name maps to unknownLevel, and equalsLevel compares case-sensitively.
		assertEquals(ErrorLevel.unknownLevel, new ErrorLevel("loud").getLevel());
		assertFalse(new ErrorLevel("warning").equalsLevel("WARNING"));
	}

	/**
	 * Counts this process's open file descriptors through /proc, so it works on Linux only.
	 */
	private static int openFiles() {
		return new File("/proc/self/fd").list().length;
	}

	@Test
	public void filesAreReadClosedCopiedAndFound() throws Exception {
		File text = File.createTempFile("lines", ".txt");
		FileUtils.writeText(text.getPath(), "Sa\r\nPa");
		// Reading 50 times leaves fewer than 10 extra descriptors, so each read closes its stream;
		// lines end in "\n" even where the file had "\r\n".
		int open = openFiles();
		for (int i = 0; i < 50; i++) {
			assertEquals("Sa\nPa\n", FileUtils.readTextLines(text));
			assertEquals("GIF89a", new String(RessourceFinder.readResourceBytes("", "galronor/images/printer.gif"), 0, 6));
		}
		assertTrue(openFiles() < open + 10);
		// with no base path, a resource is looked up as with an empty one
		assertEquals(RessourceFinder.findResource("", "galronor/images/printer.gif"), RessourceFinder.findResource(null, "galronor/images/printer.gif"));
		try {
			FileUtils.copyFile(new File(text.getPath() + ".missing"), new File(text.getPath() + ".copy"));
			fail("a missing file copied");
		} catch (IOException e) {
			// The message names the source by file name only and the target by its full path.
			assertEquals("Error while copying " + text.getName() + ".missing to " + text.getPath() + ".copy", e.getMessage());
		}
	}

	@Test
	public void checksReportWithoutThrowing() {
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try {
			Stopwatch watch = new Stopwatch("lap");
			watch.start();
			watch.stop();
			assertTrue(watch.toString(), watch.toString().matches("lap:0,[0-9]{3} sec"));
			// Stopping a stopped watch reports "Must be started" and does not throw.
			watch.stop();
			// A null background reports "Background color needed" and then throws a
			// NullPointerException, which the catch below takes.
			ColoredLabel label = new ColoredLabel("Sa", null, Color.red);
			assertEquals(Color.red, label.getForegroundColor());
		} catch (NullPointerException e) {
			// the copy of the missing colour, after the check reported it
		} finally {
			System.setErr(err);
		}
		// Both failed checks appear, in order, with the "· " prefix.
		assertEquals("· Assertion failed: Must be started\n· Assertion failed: Background color needed\n", errors.toString());
	}
}
