/*
 * Stand-in for the Max/MSP host (not the real Max API): one signal vector of an inlet or outlet.
 */
package com.cycling74.msp;

public class MSPSignal {
	public final float[] vec;
	public final int n;
	public final double sr;

	public MSPSignal(float[] vec, double sr) {
		this.vec = vec;
		this.n = vec.length;
		this.sr = sr;
	}
}
