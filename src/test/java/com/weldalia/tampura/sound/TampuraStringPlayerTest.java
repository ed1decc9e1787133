package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import org.junit.Test;

import testutil.Patch;

public class TampuraStringPlayerTest {

	private static String[] strings(String id, int length) {
		// The number of strings, then the length in ms of each one on inlets 1 to 4.
		return new String[]{id + " 0 size 4", id + " 1 float " + length, id + " 2 float " + length,
				id + " 3 float " + length, id + " 4 float " + length};
	}

	@Test
	public void masterPlaysEachStringThatIsOnOnceALoopWithThePlayers() throws Exception {
		Patch p = new Patch();
		p.run("new master com.weldalia.tampura.sound.TampuraStringPlayer master",
				"new player com.weldalia.tampura.sound.TampuraStringPlayer");
		p.run(strings("master", 500));
		p.run(strings("player", 500));
		// string 2 is off on the master: its offset is the one of string 3
		p.run("master 6 float 1", "master 8 float 1", "master 9 float 1",
				"player 6 float 1", "player 7 float 1", "player 8 float 1", "player 9 float 1",
				"master 0 onOff 1", "player 0 onOff 1",
				// one loop of the three strings that are on: 1500 ms
				"dsp 44100 64 1033");
		// 1033 vectors of 64 are 66112 samples, just short of the 66150 of one loop, so each
		// string is banged once, the player before the master.
		assertEquals("player[1]: bang\nmaster[1]: bang\nplayer[3]: bang\nmaster[3]: bang\nplayer[4]: bang\nmaster[4]: bang\n",
				p.out.substring(0, p.out.indexOf("master[0]~")));
		p.run("master 0 show");
		// 3 strings of 500 ms at 44100 Hz make 66150 samples.
		assertTrue(p.out, p.out.contains("ssum=66150 OnOff=true"));
		// timeAlter 50 halves the loop: 66150 / 2 = 33075.
		p.run("master 0 timeAlter 50", "master 0 show");
		assertTrue(p.out, p.out.contains("ssum=33075"));
		// a deleted master gives its place, a deleted player is banged no more
		p.run("delete player", "delete master", "new master com.weldalia.tampura.sound.TampuraStringPlayer master");
		// Deleting both and making a new master reports nothing.
		assertEquals("", p.err);
		p.run(strings("master", 500));
		p.run("master 6 float 1", "master 0 onOff 1", "dsp 44100 64 100", "delete master");
		// The new master bangs only its own string, with no player left.
		assertEquals("master[1]: bang\n", p.out.substring(0, p.out.indexOf("master[0]~")));
	}

	@Test
	public void playerWithoutRunningMasterBangsItsOwnStrings() throws Exception {
		Patch p = new Patch();
		p.run("new master com.weldalia.tampura.sound.TampuraStringPlayer master",
				"new player com.weldalia.tampura.sound.TampuraStringPlayer");
		p.run(strings("player", 100));
		// 300 vectors of 64 samples are 19200 samples.
		p.run("player 6 float 1", "player 7 float 1", "player 0 onOff 1", "dsp 44100 64 300");
		// strings 1 and 2 of 100 ms: a loop of 8820 samples, in 19200 samples
		assertEquals(3, p.count("player[1]: bang"));
		assertEquals(2, p.count("player[2]: bang"));
		// The master is never turned on, so it never bangs.
		assertFalse(p.out.contains("master[1]"));
		p.run("player 0 float 9", "player 0 size 6", "delete player", "delete master");
		// Neither a float of 9 nor a size of 6 is taken as a number of strings.
		assertTrue(p.err, p.err.contains("bad number of strings:9.0") && p.err.contains("bad number of strings:6\n"));
	}

	@Test
	public void fuzzynessDrawsNewOffsetsEachLoopAndZeroPutsThePlainOnesBack() throws Exception {
		Patch p = new Patch();
		p.run("new player com.weldalia.tampura.sound.TampuraStringPlayer", "player 0 size 3", "player 1 float 100",
				"player 2 float 200", "player 3 float 300", "player 6 float 1", "player 7 float 1", "player 8 float 1");
		// the worker draws at once, then once a loop of 600 ms: show reads halfway between two draws
		p.run("player 0 fuzzyness 0.1", "sleep 300", "player 0 show", "sleep 600", "player 0 show");
		String[] draws = p.out.split("Me=");
		// The two shows, one loop apart, differ from the string offsets on.
		assertNotEquals(draws[1].substring(draws[1].indexOf("sstring")), draws[2].substring(draws[2].indexOf("sstring")));
		p.run("player 0 fuzzyness 0", "sleep 600", "player 0 show");
		// With no fuzzyness, the loop is 600 ms = 26460 samples, and strings 1 and 2 sit at 100
		// and 100 + 200 ms.
		assertTrue(p.out, p.out.contains("ssum=26460 ") && p.out.contains("sstring 1=4410\n") && p.out.contains("sstring 2=13230\n"));
		// each string's shift moves the ones after it: a short last string still starts within the loop
		p.run("player 1 float 300", "player 2 float 300", "player 3 float 50", "player 0 fuzzyness 1");
		// The offsets are drawn at random, so several loops are run to check the last string each
		// time.
		for (int i = 0; i < 10; i++) {
			p.run("player 0 onOff 1", "dsp 44100 64 800");
			assertTrue(p.out, p.out.contains("player[3]: bang"));
		}
		p.run("delete player");
	}
}
