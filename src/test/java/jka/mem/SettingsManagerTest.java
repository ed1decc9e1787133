/*
 * Checks that SettingsManager builds keys from its prefix and keeps several named settings tables,
 * one of which is current. It covers creating, duplicating, switching, saving and deleting tables,
 * and filling the current table from a setting group. The home folder is replaced once per class
 * so the test starts without stored preferences.
 */
package jka.mem;

import static org.junit.Assert.*;

import com.weldalia.tampura.TampuraConfig;
import com.weldalia.tampura.tools.TampuraPresets;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Patch;

public class SettingsManagerTest {

	@BeforeClass
	public static void freshHome() throws Exception {
		Patch.freshHome();
	}

	@Test
	public void qualifiesKeysAndKeepsNamedSettings() throws Exception {
		TampuraConfig.init();
		SettingsManager panel = new SettingsManager("panel:3:");
		// setValue returns true only when the stored value changes, so the second identical call
		// gives false.
		assertTrue(panel.setValue("x", "1"));
		assertFalse(panel.setValue("x", "1"));
		// A key that starts with its own number replaces the prefix's last number: "panel:3:" with
		// "5:y" becomes "panel:5:y".
		panel.setIntValue("5:y", 2);
		assertEquals("1", SettingsManager.currentTable().get("panel:3:x"));
		assertEquals(new Integer(2), SettingsManager.currentTable().get("panel:5:y"));

		// The current table is copied as "copy", then the new empty "empty" becomes current.
		// getSettingsNames is expected in sorted order.
		SettingsManager.duplicateSettings("copy");
		SettingsManager.createSettings("empty");
		assertEquals("empty", SettingsManager.getCurrentSettingsName());
		assertTrue(SettingsManager.currentTable().isEmpty());
		assertEquals(Arrays.asList("copy", "default", "empty"), SettingsManager.getSettingsNames());
		SettingsManager.setCurrentSettings("copy");
		assertEquals("1", panel.getRawValue("x"));
		// Saving records the current table's name under the setting currentConfigName.
		SettingsManager.saveSettings();
		assertEquals("copy", Settings.getValue("currentConfigName"));

		// Deleting the current table makes "default" current. Deleting "default" itself leaves an
		// empty current table, and clearAllSettings leaves only "default".
		SettingsManager.deleteSettings("copy");
		assertEquals("default", SettingsManager.getCurrentSettingsName());
		SettingsManager.deleteSettings("default");
		assertTrue(SettingsManager.currentTable().isEmpty());
		SettingsManager.clearAllSettings();
		assertEquals(Arrays.asList("default"), SettingsManager.getSettingsNames());
	}

	@Test
	public void tablesOfAGroupPutItsEntriesInTheCurrentSettings() {
		SettingGroup group = new SettingGroup(0, "pancham", TampuraPresets.panchamSaWithFiles);
		SettingsManager manager = new SettingsManager("");
		// One key is expected per group entry, and the entries' values go into the current table
		// under the manager's prefix.
		Hashtable keys = manager.tableOf(group);
		assertEquals(group.entries.length, keys.size());
		assertEquals("Pancham-Sa.aif", SettingsManager.currentTable().get("firstTampura:String:1:stringFile"));
		keys = manager.tableOfWithPrefix("second:", group);
		assertEquals(Boolean.TRUE, keys.get("second:firstTampura:mono"));
		// The returned table holds Boolean.TRUE, while the current settings hold the Integer 1 for
		// the same key.
		assertEquals(new Integer(1), SettingsManager.currentTable().get("second:firstTampura:mono"));
	}
}
