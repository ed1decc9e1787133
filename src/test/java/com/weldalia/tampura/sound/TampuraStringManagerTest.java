/*
 * Tests a manager that keeps a normal and an alternate set of string settings, one value per
 * inlet, and sends them from outlet 0 (plus one value from outlet 2). The int on inlet 0 chooses
 * which set is live. Changing a value in the set that is not live resends the live set's values.
 * Switching sets resends every value of the new set.
 */
package com.weldalia.tampura.sound;

import static org.junit.Assert.*;

import org.junit.Test;

import testutil.Patch;

public class TampuraStringManagerTest {

	@Test
	public void setsBothSetsAndResendsThemWhenTheModeChanges() throws Exception {
		Patch p = new Patch();
		p.run("new manager com.weldalia.tampura.sound.TampuraStringManager",
				"manager 2 int 1", "manager 12 int 700", "manager 21 int 147", "manager 22 int 90");
		// Inlets 2, 12, 21 and 22 belong to the normal set, and a changed value goes out at once
		// as a tagged message.
		assertEquals("manager[2]: 1\nmanager[0]: oofs 1 1\nmanager[0]: nlfs 1 700\nmanager[0]: tf 147.0\nmanager[0]: ts 90\n", p.out);
		// in normal mode the alternate set's changes send the normal values, with no ds
		p.run("manager 7 int 0", "manager 17 int 600", "manager 23 float 110.5", "manager 24 int 80");
		assertEquals("manager[2]: 1\nmanager[0]: oofs 1 1\nmanager[0]: nlfs 1 700\nmanager[0]: tf 147.0\nmanager[0]: ts 90\n", p.out);
		// Switching to the alternate set (inlets 7, 17, 23 and 24) sends ts before tf and ends
		// with ds.
		p.run("manager 0 int 1");
		assertTrue(p.out, p.out.contains("manager[2]: 0\nmanager[0]: oofs 1 0\nmanager[0]: nlfs 1 600\n"));
		assertTrue(p.out, p.out.endsWith("manager[0]: ts 80\nmanager[0]: tf 110.5\nmanager[0]: ds\n"));
		p.run("manager 0 int 0");
		assertTrue(p.out, p.out.endsWith("manager[0]: ts 90\nmanager[0]: tf 147.0\n"));
		// A float into an int-only inlet is reported on the output.
		p.run("manager 3 float 1");
		assertTrue(p.out, p.out.contains("ERROR intlet float idx=3"));
	}
}
