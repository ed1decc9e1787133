/*
 * Estimates one frequency per audio track by running a native FFT on a background worker thread,
 * fed from the audio thread. processInput appends each track's samples to native buffers and
 * counts them. Once more than hopSize samples have arrived, it flags a frame and notifies the
 * worker. The worker wakes, runs performFFT for every track and hands each result to the owner's
 * sendFrequency. All state shared by the two threads is guarded by this object's monitor, and
 * shutdown clears keepGoing so the worker leaves its loop and releases the native FFT.
 */
package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

public class FrequencyMonitor implements jka.mxj.DataTypeConstants {

    /**
     * 2^18 = 262144 samples is the largest window allowed, checked here by setFftSize and by the
     * owning Max object.
     */
    protected static final int maxFftSize = 1 << 18;

    private MspFrequencyMonitor owner;
    private int sampleRate;
    private int hopSize;
    private int fftSize;
    private int nativeFftSize;
    private short trackCount;
    private int frameRate;
    private int myCounter;
    private boolean myFrameReady = false;
    private boolean running = false;
    private volatile boolean keepGoing = true;

    /**
     * The cast truncates, so the result is the floor: log2(1000) is about 9.97 and gives 9.
     * Callers compare 2^n with the input to detect non-powers of two.
     */
    protected static int log2(int n) {
        return (int) (Math.log(n) / Math.log(2));
    }

    public FrequencyMonitor(MspFrequencyMonitor owner, int trackCount, int fftSize, int frameRate) {
        this.owner = owner;
        this.fftSize = fftSize;
        this.frameRate = frameRate;
        this.trackCount = (short) trackCount;
        // The hop is the number of samples between analyses, so frameRate is the number of
        // analyses per FFT window: a size of 65536 at rate 4 gives 16384.
        this.hopSize = this.fftSize / this.frameRate;
        running = false;
        startWorker();
    }

    private void startWorker() {
        Thread performThread = new Thread() {
            @Override
            public void run() {
                try {
                    int localSampleRate;
                    short trackId;
                    // The native FFT is created on the worker thread itself, and nativeFftSize
                    // records the size it was built with.
                    initFFT(trackCount, nativeFftSize = fftSize);
                    while (keepGoing) {
                        synchronized (FrequencyMonitor.this) {
                            // wait releases the monitor until processInput or shutdown calls
                            // notify; the outer loop re-checks keepGoing after each wake-up.
                            if (!running || !myFrameReady || !keepGoing) {
                                FrequencyMonitor.this.wait();
                            }
                        }
                        // myFrameReady is cleared under the lock before analysing, so a frame
                        // flagged during a long FFT causes one more pass instead of being lost.
                        while (running && myFrameReady && keepGoing) {
                            synchronized (FrequencyMonitor.this) {
                                localSampleRate = sampleRate;
                                myFrameReady = false;
                                // A size set by setFftSize takes effect only here, between
                                // analyses, by rebuilding the native FFT.
                                if (nativeFftSize != fftSize) {
                                    releaseFFT();
                                    initFFT(trackCount, nativeFftSize = fftSize);
                                }
                            }
                            // The per-track FFTs run outside the lock, so processInput on the
                            // audio thread is not blocked while they compute.
                            for (trackId = 0; trackId < trackCount; trackId++) {
                                float freq = performFFT(trackId, localSampleRate);
                                owner.sendFrequency(trackId, freq);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs on normal exit or after an exception, so the native FFT is released
                    // once the worker ends.
                    owner = null;
                    releaseFFT();
                }
            }
        };
        performThread.setName("FFT Performer");
        performThread.start();
    }

    protected void setSampleRate(int sr) {
        sampleRate = sr;
    }

    protected synchronized void setFrameRate(int frameRate) {
        // the caller already range-checks
        assert (frameRate >= 1 && frameRate <= 256);
        this.frameRate = frameRate;
        hopSize = fftSize / this.frameRate;
        // Restarting the counter makes the next analysis wait a full hop at the new rate.
        myCounter = 0;
    }

    protected synchronized void setFftSize(int fftSize) {
        assert (fftSize > 256 && fftSize <= maxFftSize);
        // the worker re-initialises the native FFT with it before the next analysis
        this.fftSize = fftSize;
        hopSize = this.fftSize / frameRate;
        myCounter = 0;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    protected boolean isRunning() {
        return running;
    }

    /**
     * Called on the audio thread; inputs must hold at least trackCount signals, and the first
     * one's length is used as the vector length for all of them.
     */
    public synchronized void processInput(MSPSignal[] inputs) {
        if (!running) {
            return;
        }
        short chan = trackCount;
        while (chan-- > 0) {
            appendIn(chan, inputs[chan].vec);
        }
        myCounter += inputs[0].vec.length;
        // Example: with 64-sample vectors and a hop of 16384, the 257th vector brings the count to
        // 16448, and the 64 left over carry into the next hop.
        if (myCounter > hopSize) {
            myCounter -= hopSize;
            myFrameReady = true;
            synchronized (this) {
                notify();
            }
        }
    }

    protected synchronized void shutdown() {
        // wakes the waiting worker, which then leaves its loop and releases the native FFT
        keepGoing = false;
        notify();
    }

    /**
     * Native entry points; appendIn and performFFT take the track index counted from 0.
     */
    private native void appendIn(short idx, float[] d);
    private native void releaseFFT();
    private native float performFFT(short idx, int sampleRate);
    private native void initFFT(short trackCount, int fftSize);
}
