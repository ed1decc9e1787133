/*
 * Stand-in for the Max/MSP host (not the real Max API): the base class of Java externals, with
 * the members the project calls. What reaches an outlet is printed on stdout as a Max print
 * object would show it, e.g. "metro[5]: 2"; post goes to stdout and error to stderr.
 */
package com.cycling74.max;

public class MaxObject {
	static final int SIGNAL = 32;
	private static final int ANYTHING = 15;

	/** Name and patcher given to the next object created; set by the PatchRunner */
	static String nextName = null;
	static MaxPatcher currentPatcher = new MaxPatcher("patcher");

	final String name;
	private final MaxPatcher patcher;
	int[] inletTypes = new int[]{ANYTHING};
	int[] outletTypes = new int[]{ANYTHING};
	private String[] inletAssist = new String[0];
	private String[] outletAssist = new String[0];
	boolean infoOutlet = true;
	int currentInlet = 0;

	public MaxObject() {
		name = nextName != null ? nextName : getClass().getSimpleName();
		patcher = currentPatcher;
	}

	public static void post(String message) {
		System.out.println(message);
	}

	public static void error(String message) {
		System.err.println(message);
	}

	protected void declareInlets(int[] types) {
		inletTypes = types;
	}

	protected void declareOutlets(int[] types) {
		outletTypes = types;
	}

	protected void declareIO(int inlets, int outlets) {
		inletTypes = new int[inlets];
		java.util.Arrays.fill(inletTypes, ANYTHING);
		outletTypes = new int[outlets];
		java.util.Arrays.fill(outletTypes, ANYTHING);
	}

	protected void createInfoOutlet(boolean flag) {
		infoOutlet = flag;
	}

	protected void setInletAssist(String[] messages) {
		inletAssist = messages;
	}

	protected void setOutletAssist(String[] messages) {
		outletAssist = messages;
	}

	protected void setInletAssist(int index, String message) {
		inletAssist = assist(inletAssist, index, message);
	}

	protected void setOutletAssist(int index, String message) {
		outletAssist = assist(outletAssist, index, message);
	}

	private static String[] assist(String[] messages, int index, String message) {
		if (index >= messages.length)
			messages = java.util.Arrays.copyOf(messages, index + 1);
		messages[index] = message;
		return messages;
	}

	/** Index of the inlet that received the current message */
	protected int getInlet() {
		return currentInlet;
	}

	public MaxPatcher getParentPatcher() {
		return patcher;
	}

	// host hooks: the defaults a Max object has when it does not override them

	protected void inlet(int value) {
		inlet((float) value);
	}

	protected void inlet(float value) {
		error(name + ": doesn't understand float");
	}

	protected void list(Atom[] values) {
		error(name + ": doesn't understand list");
	}

	protected void bang() {
		error(name + ": doesn't understand bang");
	}

	protected void loadbang() {
	}

	protected void notifyDeleted() {
	}

	// outlets

	private boolean print(int index, String text) {
		if (index < 0 || index >= outletTypes.length) {
			error(name + ": no outlet " + index);
			return false;
		}
		System.out.println(name + "[" + index + "]: " + text);
		return true;
	}

	public boolean outlet(int index, int value) {
		return print(index, Integer.toString(value));
	}

	public boolean outlet(int index, float value) {
		return print(index, Float.toString(value));
	}

	public boolean outlet(int index, double value) {
		return outlet(index, (float) value);
	}

	public boolean outlet(int index, boolean value) {
		return outlet(index, value ? 1 : 0);
	}

	public boolean outlet(int index, String message) {
		return print(index, message);
	}

	public boolean outlet(int index, String message, int value) {
		return print(index, message + " " + value);
	}

	public boolean outlet(int index, String message, float value) {
		return print(index, message + " " + value);
	}

	public boolean outlet(int index, Atom value) {
		return print(index, value.toString());
	}

	public boolean outlet(int index, Atom[] values) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			text.append(i > 0 ? " " : "").append(values[i]);
		return print(index, text.toString());
	}

	public boolean outletBang(int index) {
		return print(index, "bang");
	}

	public boolean outletBangHigh(int index) {
		return outletBang(index);
	}

	public String toString() {
		return name;
	}
}
