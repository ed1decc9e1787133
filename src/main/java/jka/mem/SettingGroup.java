/*
 * Immutable holder pairing a name and an integer mode with an array of setting items.
 */
package jka.mem;

public class SettingGroup {
	
	public final String name;
	public final SettingItem[] entries;
	public final int mode;

	public SettingGroup(int mode, String name, SettingItem[] entries) {
		this.mode = mode;
		this.name = name;
		this.entries = entries;
	}
}
