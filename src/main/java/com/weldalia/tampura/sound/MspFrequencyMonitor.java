/*
 * Max signal object that fronts a FrequencyMonitor engine. The constructor checks its arguments
 * and falls back to defaults. It then declares one signal inlet per track, plus one outlet for the
 * running state and one outlet per track for frequencies. perform hands each audio vector to the
 * engine, and the framerate, size and run messages are passed on to it after range checks.
 * Frequencies computed on the engine's worker thread come back through sendFrequency.
 */
package com.weldalia.tampura.sound;

import com.weldalia.tampura.NativeLoader;
import com.cycling74.msp.MSPSignal;

import jka.mxj.MSPPerformer;

public class MspFrequencyMonitor extends MSPPerformer {

    private final FrequencyMonitor engine;
    private String name;

    public MspFrequencyMonitor(String instanceName, int trackCount, int fftSize, int frameRate) {
        name = instanceName;

        //check values
        if (trackCount < 1 || trackCount > 20) {
            // Out-of-range track counts are replaced with 1.
            error("MspFrequencyMonitor~ " + name + " : Bad tracks count " + trackCount + " (1<=tracks<=20). Use zero instead!");
            trackCount = 1;
        }
        int n = FrequencyMonitor.log2(fftSize);
// Example: 1000 gives n = 9 and 2^9 = 512 differs from 1000, so the size falls back to 65536.
if(Math.pow(2, n)!=fftSize || n > 18){
            error("MspFrequencyMonitor~ " + name + " : Bad FFT size " + fftSize + " (not power of 2) or greater than 2^18. Use 65536 instead!");
            fftSize = 65536;
        }
        if (frameRate < 1 || frameRate > 256) {
            error("MspFrequencyMonitor~ " + name + " : Bad fft frame rate " + frameRate + " (1<=frame<=256). Use 1 instead!");
            frameRate = 1;
        }

        // one signal inlet a track
        int[] inlets = new int[trackCount];
        java.util.Arrays.fill(inlets, 32);
        declareInlets(inlets);
        // Outlet 0 carries the running state, and outlets 1 to trackCount carry the frequency for
        // each track.
        int[] outlets = new int[trackCount+1];
        outlets[0] = 1;
        for (int i = 1; i<=trackCount; i++) {
            outlets[i] = 2;
        }
        declareOutlets(outlets);
        setOutletAssist(0, "Is running");

        for (int i = 0; i < trackCount; i++) {
            setInletAssist(i, "Track input");
            setOutletAssist(1 + i, "Frequency for track " + (i+1));
        }

        engine = new FrequencyMonitor(this, trackCount, fftSize, frameRate);
    }

    public void dspsetup(MSPSignal[] ins, MSPSignal[] outs) {
        // The sample rate is taken from the first inlet and later passed to every performFFT call.
        engine.setSampleRate((int) ins[0].sr);
    }

    public synchronized void perform(MSPSignal[] ins, MSPSignal[] outs) {
        try {
            engine.processInput(ins);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void notifyDeleted() {
        // Stops the engine's worker thread when the Max object is removed.
        engine.shutdown();
    }

    public void framerate(int frameRate) {
        if (frameRate < 1 || frameRate > 256) {
            error("bzhtec.freqmon~ " + name + " : Bad fft frame rate " + frameRate + " (1<=frame<=256). Use 1 instead!");
        } else {
            engine.setFrameRate(frameRate);
        }
    }

    public void size(int fftSize) {
        if (fftSize <= 256 || fftSize > FrequencyMonitor.maxFftSize) {
            error("bzhtec.freqmon~ " + name + " : Bad fft frame size 2^" + fftSize + " (256<=frame<="+FrequencyMonitor.maxFftSize+")");
        } else {
            // Accepted sizes are rounded down to a power of two, so 1000 becomes 512.
            int n = FrequencyMonitor.log2(fftSize);
            fftSize=(int)Math.pow(2, n);
            engine.setFftSize(fftSize);
        }
    }

    public void run(boolean start) {
        engine.setRunning(start);
        // Echoes the new running state on outlet 0.
        outlet(0, start);
    }

    static {
        // Runs once when the class is loaded, before any instance creates its engine.
        NativeLoader.load();
    }

    protected void sendFrequency(short trackId, float freq) {
        // Zero or negative results are not sent; track 0 maps to outlet 1.
        if (freq > 0) {
            outlet(1 + trackId, freq);
        }
    }
}
