/*
 * Tests a formatter that splits an original buffer~ into equal fields, cuts a set number of
 * milliseconds from the start and end of each field, and writes the parts it keeps one after
 * another into a second buffer. It sends each field's bounds in the formatted buffer out of outlet
 * 0 and the total length out of outlet 1. Anything it cannot format goes to the error stream, and
 * nothing is sent out.
 */
package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import com.cycling74.msp.MSPBuffer;

import org.junit.Test;

import testutil.Patch;

public class ShrutiBufferFormatterTest {

	@Test
	public void writesTheKeptPartOfEachFieldBackToBack() throws Exception {
		Patch p = new Patch();
		p.run("buffer original 2 1000 1000 5", "buffer formatted 1 1000 0");
		p.run("new formatter com.weldalia.tampura.sound.ShrutiBufferFormatter original formatted",
				"formatter 0 doFormat 4 50 20");
		// The bounds show the original spans 1000 ms: 4 fields of 250 ms, less 50 + 20 ms, keep
		// 180 ms each, so every bound moves by 180 and the total is 4 × 180 = 720.
		assertEquals("formatter[0]: field 1 0.0 180.0\nformatter[0]: field 2 180.0 360.0\n"
				+ "formatter[0]: field 3 360.0 540.0\nformatter[0]: field 4 540.0 720.0\nformatter[1]: 720.0\n", p.out);
		// The formatted buffer was made with 1 channel and ends with the original's 2.
		assertEquals(2, MSPBuffer.getChannelCount("formatted"));
		// field 3 starts at frame 500 of the original, and its kept part at frame 550
		float[] kept = MSPBuffer.peek("formatted", 2, 360, 180);
		// A tolerance of 0 means the kept samples are copied without change.
		assertArrayEquals(MSPBuffer.peek("original", 2, 550, 180), kept, 0f);
		p.run("formatter 0 state");
		assertTrue(p.out, p.out.contains("  formatted=formatted frames=720 channels=2\n  fields=4 emptyStart=50 emptyEnd=20"));
	}

	@Test
	public void reportsWhatItCannotFormat() throws Exception {
		Patch p = new Patch();
		p.run("buffer original 1 1000 100", "buffer formatted 1 1000 10");
		// Before setOriginal names an existing buffer, doFormat only reports the unknown name.
		p.run("new formatter com.weldalia.tampura.sound.ShrutiBufferFormatter missing formatted",
				"formatter 0 doFormat 2 0 0", "formatter 0 setOriginal original",
				"formatter 0 doFormat 0 0 0", "formatter 0 doFormat 2 30 20", "formatter 0 doFormat 2 20 20");
		// With a 100 ms original, 2 fields are 50 ms each: cutting 30 + 20 keeps nothing and is
		// refused, while 20 + 20 keeps 10 ms of each.
		assertEquals("ShrutiBufferFormatter: unknown buffer~ missing\nShrutiBufferFormatter: bad fields count 0\n"
				+ "ShrutiBufferFormatter: 30 + 20 ms leave nothing of fields of 50.0 ms\n", p.err);
		// Only the last, valid doFormat sends output.
		assertEquals("formatter[0]: field 1 0.0 10.0\nformatter[0]: field 2 10.0 20.0\nformatter[1]: 20.0\n", p.out);
	}
}
