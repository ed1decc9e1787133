/*
 * Static facade over the inherited configuration store, used by SettingsManager and others. Writes
 * go through a change check and reads turn an empty string into null. The settings folder and the
 * current settings file are kept as absolute path strings. saveAll writes the configuration out.
 */
package jka.mem;

import galronor.config.ConfigBase;
import galronor.error.ApplicationException;

import java.io.File;

/**
 * Settings is only a container for information persistently recorded
 */
public class Settings extends ConfigBase {
	public static boolean putValue(String key, Object value) {
		Object old = getValue(key);
		// Identity first covers two nulls, then equals skips equal values, so true means the
		// stored value really changed; for example old 3 and new 3 returns false.
		if (value != old && (old == null || !old.equals(value))) {
			putProperty(key, value);
			return true;
		}		
		return false;
	}
	public static boolean putIntValue(String key, int value) {
		return putValue(key, new Integer(value));
	}
	
	public static Object getValue(String key) {
		Object res = getPropertyObject(key);
		// Blank entries read as unset, so putValue treats a stored "" like an absent key.
		if (res != null && res.equals("")) return null;
		return res;
	}
	public static void saveAll() throws ApplicationException {
		saveConfiguration();
	}
    public static File getSettingsFolder() {
        String path = getProperty("SETTINGS-FOLDER");
        // An empty or missing path counts as no folder and gives null.
        if (path == null || path.length() == 0) return null;
        return new File(path);
    }
    public static void setSettingsFolder(File aFile) {
        putProperty("SETTINGS-FOLDER", aFile.getAbsolutePath());
    }
	public static void setCurrentSettingsFile(File file) {
	    if (file == null)
		    putProperty("CURRENT-SETTINGS", null);
		else
		    putProperty("CURRENT-SETTINGS", file.getAbsolutePath());
	}
	public static File getCurrentSettingsFile() {
	    String path = getProperty("CURRENT-SETTINGS");
	    if (path == null || path.length() == 0) return null;
	    return new File(path);
	}
}
