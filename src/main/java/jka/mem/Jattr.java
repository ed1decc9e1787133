package jka.mem;

import com.cycling74.max.Atom;

import java.util.Hashtable;

/**
 * This class implements the basic Jattr that stores values for a session.<br>
 * If Jattr is not bound to a Jattrstorage, a shared fallback store is used.
 * Mono valued Jattr uses only inlet 0 and outlet 0.
 */
public class Jattr extends AttrMono {
	/** Jattrstorage instance to which this Jattr is bound. */
	private Jattrstorage storage = null;

	/** Persistance path to which this Jattr is bound. */
	private SettingsManager store = null;

	/** fallback/local persistence path */
	private static SettingsManager fallbackStore = new SettingsManager("");


	/**
	 * Creates a new Jattr Mono attribute without default value.
	 * @param nomVariable
	 */
	protected Jattr(String nomVariable) {
		super(nomVariable);
	}

	/**
	 * Creates a new Jattr Mono attribute.
	 * @param nomVariable
	 * @param v valeur par defaut
	 */
	protected Jattr(String nomVariable, String v) {
		super(nomVariable, v);
	}

	/**
	 * Creates a new longs-valued Mono attribute
	 * @param nomVariable
	 * @param v valeur par defaut
	 */
	protected Jattr(String nomVariable, long v) {
		super(nomVariable, v);
	}

	/**
	 * Creates a new float or double-valued Mono attribute
	 * @param nomVariable
	 * @param v valeur par defaut
	 */
	protected Jattr(String nomVariable, double v) {
		super(nomVariable, v);
	}

	/**
	 * Creates a new boolean Attr
	 * @param nomVariable
	 * @param v valeur par defaut
	 */
	protected Jattr(String nomVariable, boolean v) {
		super(nomVariable, v);
	}

	/**
	 * Creates a new Jattr with other datatypes
	 * @param nomVariable
	 * @param init valeur par defaut
	 */
	protected Jattr(String nomVariable, Atom init) {
		super(nomVariable, init);
	}

	/** if the patcher that holds this object is loaded, notify Jattrstorage to set this value */
	protected void loadbang() {
		Jattrstorage.addListener(this);
	}

	/**
	 *  Binds this Jattr to a Jattrstorage, or to the fallback store when none is given
	 */
	protected void setStorage(Jattrstorage storage){
		this.storage=storage;
		// A null storage binds the shared fallback store, so there is always somewhere to keep the
		// value.
		if(storage!=null){
			store=storage.getSettingsManager();
		}else{
			this.store= fallbackStore;
		}
	}

	protected void initValue() {
		// Values must not be read here, because no store is bound while the constructor runs.
		setName(variableName);
		//*don't* set value here
	}

	/** get value for this Jattr. */
	protected Object getValue() {
		Object obj = getStore().getRawValue(variableName);
		if (obj==null) {
			// The first read writes the default into the store so later reads and saves see it.
			getStore().setValue(variableName,defaultValue);
		}
		return obj!=null?obj:defaultValue;
	}


	protected boolean storeValue(Object val) {
		return getStore().setValue(variableName, val);
	}

	/**
	 * @return store
	 */
	private SettingsManager getStore() {
		// Asks for a binding again on every access while unbound; store may still be null
		// afterwards, which is reported and returned.
		if (storage == null)
			// request storage when required
			Jattrstorage.addListener(this);

		if (store == null) {
		error("Missing Jattrstorage for Jattr " + variableName);
	}
		return store;
	}

	/**
	 * is stored ?
	 */
	protected final boolean isStored(Hashtable vds) {
		return vds.containsKey(getStore().qualifyKey(variableName));
	}

	protected void notifyDeleted() {
		Jattrstorage toRemove = this.storage;
		if (toRemove != null) {
			// release refs
			this.storage=null;
			this.store=null;
			toRemove.removeListener(this);
		}
	}

	public void show() {
		post("  JAttr:" + this.toString() + " (" + (getValue() == null ? "null" : getValue().getClass().toString()) + ")");
	}

}
