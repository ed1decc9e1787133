/*
 * Stand-in for the Max/MSP host (not the real Max API): the system calls the project makes.
 */
package com.cycling74.max;

public class MaxSystem {
	/** The stand-in has no low-priority queue: the task runs at once. */
	public static void defer(Executable task) {
		task.execute();
	}

	/** The stand-in has no Max path styles: the path comes back unchanged. */
	public static String nameConform(String path, int style, int type) {
		return path;
	}
}
