/*
 * Runs an AttrMulti subclass inside a patch. Its arguments must come in name and default pairs.
 * Each inlet stores its own named value and echoes it only when it changes, and show posts the
 * names, values and defaults. An odd argument count is expected to be rejected with an error.
 */
package jka.mem;

import static org.junit.Assert.*;

import com.cycling74.max.Atom;

import java.util.Hashtable;

import org.junit.Test;

import testutil.Patch;

public class AttrMultiTest {

	/** Keeps one value a name */
	public static class Pair extends AttrMulti {
		/**
		 * The table is static and keyed by name, so every Pair object in the run shares its stored
		 * values.
		 */
		private static final Hashtable stored = new Hashtable();

		public Pair(Atom[] args) {
			super(parseNames(args), parseDefaults(args));
		}

		protected void initValues() {
		}

		protected boolean storeValue(int outIndex, Object val) {
			// Hashtable.put returns the value it replaced, so storeValue reports a change only
			// when the new value differs. The repeated "list 7" therefore prints "pair[1]: 7" only
			// once.
			return !val.equals(stored.put(names[outIndex], val));
		}

		protected Object getValue(int outIndex) {
			Object value = stored.get(names[outIndex]);
			// A name with nothing stored falls back to the default at the same index.
			return value != null ? value : values[outIndex];
		}

		protected boolean isStored(Hashtable vds) {
			return false;
		}

		public void show() {
			post(toString());
		}
	}

	@Test
	public void namesDefaultsAndStoresEachInletApart() throws Exception {
		Patch p = new Patch();
		// "left 1 right x" gives inlet 0 the name left with default 1, and inlet 1 the name right
		// with default x.
		p.run("new pair jka.mem.AttrMultiTest$Pair left 1 right x", "pair 1 list 7", "pair 1 list 7", "pair 0 list a 2", "pair 0 show");
		assertEquals("pair[1]: 7\npair[0]: a 2\nleft=[a, 2]:def=1;right=7:def=x;\n", p.out);
		p.run("new odd jka.mem.AttrMultiTest$Pair left 1 right");
		assertEquals("Object AttrMulti has odd number of parameters. Needs names and defaults\n"
				+ "Object AttrMulti has odd number of parameters. Needs names and defaults\n", p.err);
	}
}
