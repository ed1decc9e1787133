/*
 * Tests a tuner that takes a reference frequency, a measured frequency and a measured value, and
 * sends the semitone count, cents and tenths of a cent from right to left.
 */
package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import org.junit.Test;

import testutil.Patch;

public class TunerSemiToneCalculatorTest {

	@Test
	public void givesTheSemiTonesCentsAndErrorsRightToLeft() throws Exception {
		Patch p = new Patch();
		p.run("new tuner com.weldalia.tampura.sound.TunerSemiToneCalculator",
				"tuner 0 float 440", "tuner 2 float 1", "tuner 1 float 220");
		// 220 Hz against 440 Hz is an octave, so s=12 with no cents or tenths.
		assertEquals("tuner[4]: -100.0\ntuner[3]: 220.0\nfref=440.0 freal=220.0 sreal=1.0 s=12 c=0 t=0\n"
				+ "tuner[2]: 0\ntuner[1]: 0\ntuner[0]: 12\n", p.out);
		// A zero frequency or zero value sends nothing.
		p.run("tuner 1 float 0", "tuner 2 float 0");
		assertEquals("", p.out);
		p.run("tuner 1 float 436");
		// 440/436 is 0.158 semitone: 15 cents and 8 tenths
		assertTrue(p.out, p.out.endsWith("tuner[2]: 8\ntuner[1]: 15\ntuner[0]: 0\n"));
	}
}
