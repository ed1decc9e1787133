/*
 * Process-wide static map from string keys to string values: every assignment is logged, and a key
 * never set reads as null.
 */
package jka.mem;

import galronor.tools.Assertions;

import java.util.Hashtable;

public class ValueRegistry {
	private final static Hashtable values = new Hashtable();
	private ValueRegistry() {}
	public static void setValue(String key, String value) {
	    Assertions.log("JV_Manager "+key+"="+value);
	    values.put(key, value);
	}
	public static String getValue(String key) {
		return (String)values.get(key);
	}

}
