/*
 * Stand-in for the Max/MSP host (not the real Max API): a task handed to MaxSystem.defer.
 */
package com.cycling74.max;

public interface Executable {
	public void execute();
}
