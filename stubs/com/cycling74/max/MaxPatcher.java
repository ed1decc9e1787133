/*
 * Stand-in for the Max/MSP host (not the real Max API): the patcher that holds the objects of
 * one text patch.
 */
package com.cycling74.max;

public class MaxPatcher {
	private final String name;

	public MaxPatcher(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getParentMaxClass() {
		return "patcher";
	}

	public String toString() {
		return name;
	}
}
