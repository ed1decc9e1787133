package jka.mem;

import java.util.Hashtable;
import java.util.Vector;

import jka.mxj.MaxObject;

/**
 * The storage of the Jattr of a patcher: it is created with a key, and the values of its Jattr
 * are kept in the current settings under that key.
 */
public class Jattrstorage extends MaxObject {
	/** The storage of each patcher */
	private static final Hashtable storages = new Hashtable();

	private final SettingsManager settingsManager;
	private final Vector listeners = new Vector();

	public Jattrstorage(String key) {
		settingsManager = new SettingsManager(key);
		// A second storage in the same patcher replaces the first in the table.
		storages.put(getParentPatcher(), this);
	}

	public SettingsManager getSettingsManager() {
		return settingsManager;
	}

	/**
	 * Binds the Jattr to the storage of its patcher, or to the shared fallback when there is none.
	 */
	public static void addListener(Jattr attr) {
		// Looked up at call time: a Jattr added before its patcher's storage exists is not bound
		// by this call.
		Jattrstorage storage = (Jattrstorage) storages.get(attr.getParentPatcher());
		// The contains check keeps a Jattr from being listed twice.
		if (storage != null && !storage.listeners.contains(attr)) {
			storage.listeners.addElement(attr);
		}
		attr.setStorage(storage);
	}

	public void removeListener(Jattr attr) {
		listeners.removeElement(attr);
	}

	/** Its Jattr go back to the shared fallback */
	protected void notifyDeleted() {
		// Removed only while it still maps to this, so a newer storage of the same patcher stays.
		if (storages.get(getParentPatcher()) == this) {
			storages.remove(getParentPatcher());
		}
		for (int i = 0; i < listeners.size(); i++) {
			((Jattr) listeners.elementAt(i)).setStorage(null);
		}
		// The list is emptied once every Jattr has been set back to null.
		listeners.clear();
	}
}
