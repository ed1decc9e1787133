/*
 * Keeps several named settings tables in Settings, each stored under "STN:" plus its name, with
 * their names listed under "settingsNames". It also tracks which table is current through a static
 * name. An instance holds a key, and a prefix derived from it, that qualify item keys before they
 * are read or written in the current table. The current name is resolved lazily from
 * "currentConfigName" on first use. saveSettings writes that name back before persisting
 * everything.
 */
package jka.mem;

import galronor.tools.Assertions;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

public class SettingsManager {
	private String key;
	private String prefix;
    private static final Pattern trailingLinePattern = Pattern.compile(".*:[0-9]+:$");
    private static final Pattern numberedLinePattern = Pattern.compile("^[0-9]+:.+");

	public final static String DEFAULT_NAME = "default";
	private static String currentSettings = null;

	public SettingsManager(String key) {
		setKey(key);
	}
	protected void setKey(String key) {
		this.key = key;
		// For "panel:5:" lastIndexOf(':', 6) finds index 5, so prefix becomes "panel:"; a key that
		// does not end in number and colon leaves prefix as it was.
		if (trailingLinePattern.matcher(this.key).matches())
		    prefix = this.key.substring(0, this.key.lastIndexOf(':', this.key.length()-2)+1);		
}

	public static void setCurrentSettings(String name) {
		// Null falls back to the default name rather than clearing the selection.
		currentSettings = name != null ? name : DEFAULT_NAME;
	}
	public static void resetCurrentSettings() {
		currentSettings = DEFAULT_NAME;
	}
	public String getKey() {
		return key;
	}

	public boolean setValue(String key, Object value) {
		Object old = getRawValue(key);
		// Same change check as Settings.putValue: true only when the qualified entry actually
		// changes.
		if (value != old && (old == null || !old.equals(value))) {
			putStored(key, value);
			return true;
		}		
		return false;
	}
	public boolean setIntValue(String key, int value) {
		return setValue(key, new Integer(value));
	}

	protected Object getRawValue(String key) {
	    Object res = getStored(key);
	    if (res != null && res.equals("")) return null;
		return res;
	}
	protected final String qualifyKey(String key) {
	    // For prefix "panel:" the key "5:x" becomes "panel:5:x"; other keys, and every key when
	    // there is no prefix, are appended to the full key.
	    if (prefix != null && numberedLinePattern.matcher(key).matches())
	        return prefix + key;
	    else
	        return this.key + key;
	}
	private Object getStored(String key) {
		return currentTable().get(qualifyKey(key));
	}
	private void putStored(String key, Object value) {
		currentTable().put(qualifyKey(key), value);
	}
	public static String getCurrentSettingsName() {
	    if (currentSettings == null) {
	        // Read once from persistent settings, then cached in the static field until reset or
	        // changed.
	        currentSettings = (String)Settings.getValue("currentConfigName");
	        // A stored name missing from the list, for example after its table was deleted, falls
	        // back to default.
	        if (currentSettings == null || !getSettingsNames().contains(currentSettings))
	            currentSettings = SettingsManager.DEFAULT_NAME;
	    }
	    return currentSettings;            
	}

	public static Hashtable currentTable() {
		return tableFor(getCurrentSettingsName());
	}
	private static Hashtable tableFor(String name) {
		Hashtable rep = (Hashtable)Settings.getValue(tableKey(name));
		// A missing table is created empty, registered under its name and stored, so reads never
		// see null.
		if (rep == null) {
			rep = new Hashtable();
			Vector names = getSettingsNames();
			// Remove then add keeps the name listed exactly once.
			names.remove(name);
			names.addElement(name);
			Settings.putValue(tableKey(name), rep);
		}
		return rep;
	}
	public static void clearAllSettings() {
	    // Iterate over a copy, deleteSettings removes names from the stored list
	    Vector vec = new Vector(getSettingsNames());
	    for (int i=0; i<vec.size(); i++)
	        deleteSettings((String)vec.elementAt(i));
	}
	public static void setCurrentTable(Hashtable table) {
		storeTable(getCurrentSettingsName(), table);
	}
	private static void storeTable(String name, Hashtable table) {
		Settings.putValue(tableKey(name), table);
	}
	public static void deleteSettings(String name) {
		// The default table is only emptied, never removed, and its name stays listed.
		if (name.equals(DEFAULT_NAME)) tableFor(DEFAULT_NAME).clear();
		else {
			Settings.removeProperty(tableKey(name));
			Vector names = getSettingsNames();
			names.remove(name);
			Assertions.log("Removed {"+name+"}");
			for (int i=0; i<names.size(); i++)
			    Assertions.log(""+i+":"+names.elementAt(i));
			// Deleting the current table switches the selection to default.
			if (getCurrentSettingsName().equals(name))
		        setCurrentSettings(DEFAULT_NAME);			
		}
	}
	
//  Prend le nom des settings enregistre dans les préférences
//		Permet de créer un premier nom par défaut au besoin
	public static Vector getSettingsNames() {
		Vector res = (Vector)Settings.getValue("settingsNames");
		// First use creates the list with the default name as its only entry.
		if (res == null) {
			res = new Vector();
			res.addElement(DEFAULT_NAME);
			Settings.putValue("settingsNames", res);
		}
		// Sorted in place on every call, so callers see names in order.
		Collections.sort(res);
		return res;
	}
	public static void duplicateSettings(String settingsName) {
		Hashtable rep = currentTable();
		// The copy is a new table with the same mappings, and the values themselves are shared,
		// not cloned.
		rep = new Hashtable(rep);
		Settings.putValue(tableKey(settingsName), rep);
		Vector names = getSettingsNames();
		names.remove(settingsName);
		names.addElement(settingsName);					
		setCurrentSettings(settingsName);
	}
	public static void createSettings(String settingsName)	{
		Hashtable rep = new Hashtable();		
		Settings.putValue(tableKey(settingsName), rep);
		Vector names = getSettingsNames();
		names.remove(settingsName);
		names.addElement(settingsName);					
		setCurrentSettings(settingsName);		
	}
	private static String tableKey(String name) {
		// "work" maps to "STN:work" in Settings.
		return "STN:"+name;
	}
	// Delete all settings for default
	public static void clearDefaultSettings() {
		tableFor(DEFAULT_NAME).clear();
	}
	public static boolean hasSettings(String name) {
		return getSettingsNames().contains(name);
	}
	public static void saveSettings() {
        try {
            Settings.putValue("currentConfigName", getCurrentSettingsName());
			Settings.saveAll();
		}
		catch (Exception e1) {
		    // Save failures are only printed; callers never see an exception.
		    System.err.println(Jattrstorage.class.getName() + " cannot save values : "+e1.getMessage());							
		}
		
	}

	/** Ramène une table qui contient tous les items d'un groupe,
	 * avec des valeurs mises dans la table de settings actuelle.
	 */
	public Hashtable tableOf(SettingGroup group) {
		Hashtable from = currentTable();
		Hashtable rep = new Hashtable(2*group.entries.length);
		// Walks the entries from last to first; each raw key marks membership with TRUE and
		// overwrites the current table's value with the entry's value.
		for (int i=group.entries.length; i>0; i--) {
			String key = group.entries[i-1].key;
			rep.put(key, Boolean.TRUE);
			from.put(key, group.entries[i-1].value);
	}
		return rep;
	}
	public Hashtable tableOfWithPrefix(String pref, SettingGroup group) {
		Hashtable from = currentTable();
		Hashtable rep = new Hashtable(2*group.entries.length);
		for (int i=group.entries.length; i>0; i--) {
			String key = group.entries[i-1].qualify(pref); // uses the prefix
			rep.put(key, Boolean.TRUE);
			from.put(key, group.entries[i-1].value);
	}
		return rep;
	}
}
