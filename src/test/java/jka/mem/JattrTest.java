/*
 * Checks Jattr values inside a patch. A Jattrstorage object's argument becomes the key prefix,
 * reload outputs the current value and changes are echoed. Text keeps a ValueRegistry name and
 * shows its value on reload, and write saves what a new configuration load reads back. A Jattr
 * without storage falls back to its bare name. The home folder is replaced once per class so the
 * preferences start empty.
 */
package jka.mem;

import static org.junit.Assert.*;

import galronor.config.ConfigBase;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Patch;

public class JattrTest {

	@BeforeClass
	public static void freshHome() throws Exception {
		Patch.freshHome();
	}

	@Test
	public void storesItsValueUnderTheStorageKeyAndReadsItBack() throws Exception {
		Patch p = new Patch();
		// After loadbang both objects store under the "firstTampura:" prefix. A reload with
		// nothing stored outputs the default, "slow".
		p.run("new volume jka.mem.Jattr volume 80", "new mode jka.mem.Jattr mode slow",
				"new storage jka.mem.Jattrstorage firstTampura:", "loadbang", "mode 0 reload");
		assertEquals("mode[0]: slow\n", p.out);
		// echoed only when it changes
		p.run("volume 0 list 90", "volume 0 list 90", "mode 0 set fast", "volume 0 reload");
		assertEquals("volume[0]: 90\nmode[0]: fast\nvolume[0]: 90\n", p.out);
		assertEquals(new Integer(90), SettingsManager.currentTable().get("firstTampura:volume"));
		ValueRegistry.setValue("JV_SPEED", "42");
		// The text is kept with the name as written, and on reload JV_SPEED is replaced by its
		// registered value, 42.
		p.run("mode 0 text tempo=JV_SPEED", "mode 0 reload");
		assertEquals("mode[0]: tempo=JV_SPEED\nmode[0]: tempo=42\n", p.out);

		// write saves 90, and 70 is set only afterwards. The reload after loading the
		// configuration is expected to give 90, so only the written value persists.
		p.run("volume 0 write", "volume 0 list 70");
		// a new run reads the saved configuration
		ConfigBase.loadConfiguration();
		p.run("volume 0 reload", "mode 0 show");
		assertEquals("volume[0]: 90\n  JAttr:mode val=tempo=JV_SPEED default=slow; (class java.lang.String)\n", p.out);
	}

	@Test
	public void unboundJattrUseTheSharedFallbackAfterOthersAreDeleted() throws Exception {
		Patch p = new Patch();
		// Once a and the storage object are deleted, b is expected to store under its bare name
		// "b" with no error.
		p.run("new storage jka.mem.Jattrstorage other:", "new a jka.mem.Jattr a 1", "new b jka.mem.Jattr b 2",
				"loadbang", "delete a", "delete storage", "b 0 list 5");
		assertEquals("", p.err);
		assertEquals("b[0]: 5\n", p.out);
		assertEquals(new Integer(5), SettingsManager.currentTable().get("b"));
	}

	@Test
	public void numberDefaultsAreOutputAtReloadBeforeAnythingIsStored() throws Exception {
		Patch p = new Patch();
		// Defaults are output on reload even when nothing is stored, and the ratio keeps its
		// fraction (0.5).
		p.run("new fresh jka.mem.Jattr fresh 80", "new ratio jka.mem.Jattr ratio 0.5", "loadbang",
				"fresh 0 reload", "ratio 0 reload");
		assertEquals("", p.err);
		assertEquals("fresh[0]: 80\nratio[0]: 0.5\n", p.out);
	}
}
