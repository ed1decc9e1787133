/*
 * Drives a Metro object through a scripted Patch and checks the text it prints: beat numbers on
 * one outlet, non-zero sample counts per signal outlet, and its state after show, restart and
 * dump. A second case checks that switching it off gives no beats and no clicks.
 */
package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import org.junit.Test;

import testutil.Patch;

public class MetroTest {

	@Test
	public void countsBeatsOnceAPeriodAndClicksOnTheAssignedOutlet() throws Exception {
		Patch p = new Patch();
		// At 60 bpm and 44100 Hz one beat spans 44100 samples, which places the beats in the
		// comment below.
		p.run("new metro com.weldalia.tampura.sound.Metro",
				"metro 0 tempo 60",
				"metro 0 beats 4",
				"metro 0 beatOn 1 3",
				"metro 0 beatLength 10",
				"metro 0 onOff 1",
				// 3 s at 60 bpm: beats at 44100, 88200 and 132300
				"dsp 44100 64 2100");
		// Beat numbers are printed before any signal report, so the text is cut at the first
		// metro[0]~ line.
		assertEquals("metro[5]: 2\nmetro[5]: 3\nmetro[5]: 4\n", p.out.substring(0, p.out.indexOf("metro[0]~")));
		// beat 3 goes to beat outlet 1, the others to the main outlet
		assertTrue(p.out, p.out.contains("metro[1]~: 1452 non-zero samples, first at 88200"));
		assertTrue(p.out, p.out.contains("metro[2]~: 0 non-zero samples"));
		p.run("metro 0 show", "metro 0 restart", "metro 0 show", "metro 0 dump");
		assertTrue(p.out, p.out.startsWith("beat=4 tempo=4 time=2100 speed=44100 sigvs=64 bpm=60\nbeat=4 tempo=4 time=0"));
		assertTrue(p.out, p.out.contains("  running=true"));
	}

	@Test
	public void stopsClickingWhenOff() throws Exception {
		Patch p = new Patch();
		p.run("new metro com.weldalia.tampura.sound.Metro", "metro 0 tempo 0", "metro 0 onOff 0", "dsp 44100 64 1000");
		// No beat number 2 appears, so switched off the object does not advance its count.
		assertEquals(0, p.count("metro[5]: 2"));
		assertTrue(p.out, p.out.contains("metro[0]~: 0 non-zero samples"));
	}
}
