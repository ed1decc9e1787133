/*
 * Checks that the first Max object to be created loads the init properties, which set up the
 * Tampura project configuration and its preference file. A wrong init class or a missing
 * properties file must only be written to the log. The home folder is replaced once per class so
 * the saved configuration is new.
 */
package jka.mxj;

import static org.junit.Assert.*;

import galronor.config.ConfigBase;
import galronor.config.ProjectConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import jka.mem.Settings;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Patch;

public class JKaLoaderTest {

	@BeforeClass
	public static void freshHome() throws Exception {
		Patch.freshHome();
	}

	@Test
	public void firstMaxObjectLoadsThePreferencesOnceAndFailuresAreOnlyReported() throws Exception {
		// Creating one Max object is expected to run the init class and make "Tampura" the project
		// name.
		new Patch().run("new tuner com.weldalia.tampura.sound.TunerSemiToneCalculator");
		// MaxObjectInit.properties named the init class, which created the one config
		assertEquals("Tampura", ProjectConfig.getProjectName());
		Settings.putValue("checked", "yes");
		Settings.saveAll();
		File config = new File(ConfigBase.getAppDataDirectory(), "Tampura.config");
		assertTrue(config.getPath(), new String(Files.readAllBytes(config.toPath())).contains("checked"));

		// The private loader is called by reflection twice: once with a class name that does not
		// exist, then with the properties file gone. Neither call may throw, and the file's bytes
		// are put back in finally.
		Method load = JKaLoader.class.getDeclaredMethod("loadInitProperties");
		load.setAccessible(true);
		File properties = new File("classes/MaxObjectInit.properties");
		byte[] saved = Files.readAllBytes(properties.toPath());
		try {
			Files.write(properties.toPath(), "initClass=no.such.Init\n".getBytes());
			load.invoke(null);
			properties.delete();
			load.invoke(null);
		} finally {
			Files.write(properties.toPath(), saved);
		}
		// Both failures are expected as lines in the log file.
		String log = new String(Files.readAllBytes(ConfigBase.getLogDirectory().toPath()));
		assertTrue(log, log.contains("class no.such.Init is not found"));
		assertTrue(log, log.contains("[ER_FILE_NOT_FOUND] : File not found"));
	}
}
