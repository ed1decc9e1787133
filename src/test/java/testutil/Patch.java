package testutil;

import com.cycling74.max.PatchRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

/**
 * Runs patch lines through the stand-in host and keeps what they print.
 */
public class Patch {
	public final PatchRunner runner = new PatchRunner();
	/** what the last run printed on stdout and stderr */
	public String out = "", err = "";

	public String run(String... lines) throws Exception {
		PrintStream oldOut = System.out, oldErr = System.err;
		// Each run replaces out and err. If the runner throws, both keep the previous run's text.
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			// Lines are joined with "\n" so the runner reads one patch line at a time.
			runner.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			// Restored even when the runner throws, so later tests print to the real streams.
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		out = o.toString();
		err = e.toString();
		return out;
	}

	/** Points the user's home, where the preferences are kept, at a new empty folder */
	public static void freshHome() throws Exception {
		// Changes the system property for the rest of the JVM, so it affects all code run after
		// it.
		System.setProperty("user.home", java.nio.file.Files.createTempDirectory("home").toString());
	}

	/** How many lines of the last output are that line */
	public int count(String line) {
		int n = 0;
		for (String l : out.split("\n"))
			if (l.equals(line))
				n++;
		return n;
	}
}
