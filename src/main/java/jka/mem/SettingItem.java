package jka.mem;

/**
 * A setting key with its value, an Integer or a String.
 */
public class SettingItem {
	public final String key;
	public final Object value;

	public SettingItem(String key, int value) {
		this.key = key;
		// value is always an Integer or a String; no other constructor sets it.
		this.value = new Integer(value);
	}

	public SettingItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/** The key behind the prefix */
	public String qualify(String prefix) {
		// No separator is added: prefix "a." and key "b" give "a.b".
		return prefix + key;
	}
}
