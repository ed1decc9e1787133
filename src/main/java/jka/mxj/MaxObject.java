/*
 * Base Max external whose class loading runs both the preference loader and the native loader.
 * conformFileName turns an absolute path into a Max path. Paths under /Volumes/ are rewritten by
 * hand and all others go through MaxSystem.nameConform.
 */
package jka.mxj;

import com.cycling74.max.MaxSystem;

import java.io.File;

import jka.JKaJNILoader;

public class MaxObject extends com.cycling74.max.MaxObject {
	private boolean debugMode = false;	
	protected MaxObject() {
		createInfoOutlet(false);
	}
	public void parent() {
	}
	public void debug(boolean debug) {
		debugMode = debug;
	}
	protected boolean isDebug() {return debugMode;}
	static {
    	JKaLoader.init();
    	JKaJNILoader.init();
	}
	/**
	 * Appelle MaxSystem.nameConform
	 */
	public static String conformFileName(File file) {
	    return conformFileName(file.getAbsolutePath());
	}
	public static String conformFileName(String absolutePath) {
		String res;
		// Detect external disks
		if (absolutePath.startsWith("/Volumes/")) {
			// "/Volumes/Disk/a/b.txt" gives disk "Disk" and rest "/a/b.txt", so the result is
			// "Disk:/a/b.txt".
			String disk = absolutePath.substring("/Volumes/".length(), absolutePath.indexOf('/', "/Volumes/".length())); 
			String res1 = absolutePath.substring(absolutePath.indexOf('/', "/Volumes/".length()));
			res = disk + ":" + res1;
		}
		else {
			res = MaxSystem.nameConform(absolutePath, 3, 1);
		}
		return res;
	}
}
