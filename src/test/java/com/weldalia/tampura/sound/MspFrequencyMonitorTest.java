package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import org.junit.Test;

import testutil.Patch;

/**
 * The static block enables assertions in FrequencyMonitor only if it runs before that class is
 * initialized, so it sits here and not in a test.
 */
public class MspFrequencyMonitorTest {

	static {
		// Max runs without them, but the monitor's own checks must hold for valid values
		ClassLoader.getSystemClassLoader().setClassAssertionStatus("com.weldalia.tampura.sound.FrequencyMonitor", true);
	}

	/** The frequencies a track's outlet gave */
	private static double[] frequencies(String out, int outlet) {
		// Keeps the lines of that outlet and parses what follows the first space: "monitor[1]:
		// 440.0" gives 440.0.
		return java.util.Arrays.stream(out.split("\n")).filter(l -> l.startsWith("monitor[" + outlet + "]: "))
				.mapToDouble(l -> Double.parseDouble(l.substring(l.indexOf(' ') + 1))).toArray();
	}

	/** Several frames; past the first, whose window may not be full yet, each within a bin of hz */
	private static void assertAbout(double hz, double bin, double[] frequencies) {
		// At least two, since the first frame is skipped.
		assertTrue(java.util.Arrays.toString(frequencies), frequencies.length > 1);
		for (int i = 1; i < frequencies.length; i++)
			assertEquals(hz, frequencies[i], bin);
	}

	@Test
	public void givesTheFrequencyOfEachTrack() throws Exception {
		Patch p = new Patch();
		// Arguments: name, 2 tracks, FFT size 4096, frame rate 2. Outlet 0 echoes run; tracks
		// answer on outlets 1 and 2.
		p.run("new monitor com.weldalia.tampura.sound.MspFrequencyMonitor monitor 2 4096 2", "monitor 0 run 1");
		assertEquals("monitor[0]: 1\n", p.out);
		// a few bursts of signal, each long enough for the worker to analyse a frame
		p.run("dsp 44100 64 200 440", "sleep 100", "dsp 44100 64 200 440", "sleep 100", "dsp 44100 64 200 440", "sleep 100");
		// One bin is 44100 / 4096, about 10.77 Hz.
		assertAbout(440, 44100 / 4096.0, frequencies(p.out, 1));
		assertAbout(440, 44100 / 4096.0, frequencies(p.out, 2));
		// a larger FFT, a finer bin
		p.run("monitor 0 size 16384", "monitor 0 framerate 8");
		// 16384 and 8 are accepted without any message.
		assertEquals("", p.err);
		p.run("dsp 44100 64 400 445", "sleep 100", "dsp 44100 64 400 445", "sleep 100",
				"dsp 44100 64 400 445", "sleep 100");
		// the last frame's window is full of the signal since the new size (4096 would give 441.4)
		double[] finer = frequencies(p.out, 1);
		// One bin is now 44100 / 16384, about 2.69 Hz.
		assertEquals(445, finer[finer.length - 1], 44100 / 16384.0);
		p.run("monitor 0 size 100", "monitor 0 framerate 300");
		// Matched character for character: both values are refused, and the rate falls back to 1.
		assertEquals("bzhtec.freqmon~ monitor : Bad fft frame size 2^100 (256<=frame<=262144)\n"
				+ "bzhtec.freqmon~ monitor : Bad fft frame rate 300 (1<=frame<=256). Use 1 instead!\n", p.err);
	}

	/**
	 * Every live thread named "FFT Performer", the monitor's worker.
	 */
	private static java.util.Set workers() {
		java.util.Set workers = new java.util.HashSet();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("FFT Performer"))
				workers.add(t);
		return workers;
	}

	@Test
	public void replacesBadArgumentsHearsNothingInSilenceAndEndsItsWorkerWhenDeleted() throws Exception {
		Patch p = new Patch();
		// Workers left by other tests are taken away, so exactly one new worker must remain.
		java.util.Set others = workers();
		// All three arguments are out of range, and each is replaced with a message on stderr.
		p.run("new monitor com.weldalia.tampura.sound.MspFrequencyMonitor monitor 0 1000 0");
		assertEquals("MspFrequencyMonitor~ monitor : Bad tracks count 0 (1<=tracks<=20). Use zero instead!\n"
				+ "MspFrequencyMonitor~ monitor : Bad FFT size 1000 (not power of 2) or greater than 2^18. Use 65536 instead!\n"
				+ "MspFrequencyMonitor~ monitor : Bad fft frame rate 0 (1<=frame<=256). Use 1 instead!\n", p.err);
		java.util.Set mine = workers();
		mine.removeAll(others);
		assertEquals(1, mine.size());
		Thread worker = (Thread) mine.iterator().next();
		// With no frequency given, the signal is silence, so only the run echo comes out.
		p.run("monitor 0 run 1", "dsp 44100 64 2100", "sleep 300");
		assertEquals("monitor[0]: 1\n", p.out);
		p.run("delete monitor");
		// Waits at most 2 s for deletion to end the worker.
		worker.join(2000);
		assertFalse(worker.isAlive());
	}
}
