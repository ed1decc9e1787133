/*
 * Checks four helpers: MaxObject.conformFileName, VstFiles.isVstBundle, CharMapper.mapChars and
 * WindowTools.setAlwaysOnTop.
 */
package jka.ui;

import static org.junit.Assert.*;

import javax.swing.JFrame;

import jka.mxj.MaxObject;

import org.junit.Test;

public class MaxHelpersTest {

	@Test
	public void conformsPathsMapsCharsAndKeepsWindowsOnTop() {
		// A path under /Volumes is expected to become "volume:" plus the rest, while any other
		// path is kept as given.
		assertEquals("Ext:/a/b", MaxObject.conformFileName("/Volumes/Ext/a/b"));
		assertEquals("/home/a.vst", MaxObject.conformFileName("/home/a.vst"));
		assertFalse(VstFiles.isVstBundle("/tmp"));
		// The two characters above the ASCII range are expected to be replaced by the accented
		// letters asserted here.
		assertEquals("café à", CharMapper.mapChars("caf\u008e \u0088"));
		JFrame frame = new JFrame();
		WindowTools.setAlwaysOnTop(frame);
		assertTrue(frame.isAlwaysOnTop());
		frame.dispose();
	}
}
