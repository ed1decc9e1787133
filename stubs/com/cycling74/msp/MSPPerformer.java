/*
 * Stand-in for the Max/MSP host (not the real Max API): the base class of signal externals. The
 * PatchRunner's dsp command calls dspsetup once, then perform once a signal vector.
 */
package com.cycling74.msp;

import com.cycling74.max.MaxObject;

public abstract class MSPPerformer extends MaxObject {
	public void dspsetup(MSPSignal[] in, MSPSignal[] out) {
	}

	public abstract void perform(MSPSignal[] in, MSPSignal[] out);
}
