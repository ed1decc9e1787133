package jka;

import galronor.tools.Assertions;

/**
 * Loads the project's JNI library once per class loader. Where the library is not on the library
 * path this is only logged, so that objects with no native code still load.
 */
public class JKaJNILoader {
	public static final String LIBRARY = "tampura";
	/**
	 * Stays false after a failure, so every later init tries again.
	 */
	private static boolean loaded = false;

	/**
	 * Synchronized, so two threads never load at the same time.
	 */
	public static synchronized void init() {
		if (loaded) {
			return;
		}
		try {
			System.loadLibrary(LIBRARY);
			// Set only after a successful load.
			loaded = true;
		}
		catch (UnsatisfiedLinkError e) {
			Assertions.log("No JNI library " + LIBRARY + " on " + System.getProperty("java.library.path") + ": " + e.getMessage());
		}
	}
}
