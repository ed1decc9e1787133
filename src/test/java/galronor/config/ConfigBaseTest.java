/*
 * Tests the static configuration: checking the base-directory option, setting up the directories
 * and log, saving and loading the properties file, and where log lines go. It also checks that a
 * new JVM that cannot create the log file still runs and writes its log lines to the console.
 */
package galronor.config;

import static org.junit.Assert.*;

import galronor.error.ApplicationException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigBaseTest {

	/**
	 * Passes the configuration file name and project name the assertions below look for.
	 */
	static class TestConfig extends ProjectConfig {
		TestConfig(String[] args) throws Exception {
			super(args, "Test.config", "TestApp");
		}
	}

	/**
	 * getLogDirectory points at the log file itself, so this reads the whole log.
	 */
	private static String log() throws Exception {
		return new String(Files.readAllBytes(ConfigBase.getLogDirectory().toPath()));
	}

	@Test
	public void setsUpItsDirectoriesLogAndProperties() throws Exception {
		try {
			// A base directory that does not exist is rejected with a BAD_OPTION exception.
			new TestConfig(new String[]{ConfigBase.BASE_DIR_PREFIX + "/no/such/dir"});
			fail();
		} catch (ApplicationException e) {
			assertEquals("[BAD_OPTION] : Bad option:-PRJ-BaseDir:/no/such/dir", e.getMessage());
		}
		File base = Files.createTempDirectory("base").toFile();
		// With a valid base directory, both the base and the app data directories are that
		// directory.
		new TestConfig(new String[]{ConfigBase.BASE_DIR_PREFIX + base, "-PRJ-DEBUG"});
		assertEquals(base, ConfigBase.getBaseDirectory());
		assertEquals(base, ConfigBase.getAppDataDirectory());
		assertEquals("TestApp", ProjectConfig.getProjectName());
		// With -PRJ-DEBUG given, the log stream is System.out.
		assertSame(System.out, ConfigBase.getLogStream());
		assertTrue(log().contains("Configuration file=Test.config"));

		ConfigBase.setUserName("ravi");
		// The saved user name comes back on load, replacing the one set after saving.
		ConfigBase.saveConfiguration();
		ConfigBase.setUserName("other");
		ConfigBase.loadConfiguration();
		assertEquals("ravi", ConfigBase.getUserName());

		File config = new File(base, "Test.config");
		Files.write(config.toPath(), "broken".getBytes());
		// Loading a broken file clears the user name, deletes the file and logs a configuration
		// error, without throwing.
		ConfigBase.loadConfiguration();
		assertEquals("", ConfigBase.getUserName());
		assertFalse(config.exists());
		assertTrue(log().contains("******* CONFIGURATION ERROR ********"));
	}

	@Test
	public void logsWhereItSays() throws Exception {
		ConfigBase.log("first line");
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try {
			// logError writes to stderr with a "· " prefix and also appends to the log file.
			ConfigBase.logError("an error");
		} finally {
			System.setErr(err);
		}
		assertEquals("· an error\n", errors.toString());
		assertTrue(log().endsWith("first line\nan error\n"));
		// Reopening the log empties it, so only the line written after it remains.
		ConfigBase.reopenLog();
		ConfigBase.log("after");
		assertEquals("after\n", log());

		ByteArrayOutputStream redirected = new ByteArrayOutputStream();
		ConfigBase.redirectLog(redirected);
		// The second redirect does not take the stream from the first: the text still reaches the
		// first target.
		ConfigBase.redirectLog(new ByteArrayOutputStream());
		ConfigBase.getLogStream().print("to the stream");
		ConfigBase.getLogStream().flush();
		assertEquals("to the stream", redirected.toString());
	}

	@Test
	public void logsToStderrWhenTheLogFileCannotBeMade() throws Exception {
		// a patch run by a new JVM whose temporary directory is under a plain file
		File notADirectory = File.createTempFile("tmp", "");
		File patch = File.createTempFile("tuner", ".patch");
		Files.write(patch.toPath(), "new tuner com.weldalia.tampura.sound.TunerSemiToneCalculator\n".getBytes());
		// Merging stderr into stdout lets one string hold everything the child printed.
		Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-exports", "java.base/sun.net.www=ALL-UNNAMED", "-Djava.io.tmpdir=" + notADirectory + "/tmp",
				"-Duser.home=" + Files.createTempDirectory("home"), "-cp", System.getProperty("java.class.path"),
				"com.cycling74.max.PatchRunner", patch.getPath()).redirectErrorStream(true).start();
		String out = new String(run.getInputStream().readAllBytes());
		assertEquals(out, 0, run.waitFor());
		// Exit code 0, the config line and no NullPointerException show the child fell back to the
		// console without failing.
		assertTrue(out, out.contains("Configuration file=Tampura.config") && !out.contains("NullPointerException"));
	}
}
