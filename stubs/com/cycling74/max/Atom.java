/*
 * Stand-in for the Max/MSP host (not the real Max API): a Max message element, an int, a float
 * or a symbol.
 */
package com.cycling74.max;

public class Atom {
	private final Object value;

	private Atom(Object value) {
		this.value = value;
	}

	public static Atom newAtom(int value) {
		return new Atom(Integer.valueOf(value));
	}

	public static Atom newAtom(long value) {
		return new Atom(Integer.valueOf((int) value));
	}

	public static Atom newAtom(short value) {
		return new Atom(Integer.valueOf(value));
	}

	public static Atom newAtom(float value) {
		return new Atom(Float.valueOf(value));
	}

	public static Atom newAtom(double value) {
		return new Atom(Float.valueOf((float) value));
	}

	public static Atom newAtom(boolean value) {
		return new Atom(Integer.valueOf(value ? 1 : 0));
	}

	public static Atom newAtom(String value) {
		return new Atom(value);
	}

	/** An Integer, a Float or a String */
	public Object toObject() {
		return value;
	}

	public String getString() {
		return value.toString();
	}

	public String toString() {
		return value.toString();
	}
}
