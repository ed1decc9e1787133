package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

import galronor.tools.Assertions;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

import jka.mxj.MSPPerformer;

/**
 * Plays the tampura strings in turn by sending a bang for each string.
 * One master instance drives the other players.
 */
public class TampuraStringPlayer extends MSPPerformer {

    /**
     * maximum number of tampura strings
     */
    private static final short MAX_STRINGS = 5;
    /**
     * scale applied to the fuzzyness value
     */
    private static final float FUZZ_SCALE = 250.0f;
    /**
     * current position in the playing loop
     */
    private long time = 0;
    /**
     * number of samples per vector
     */
    private int vectorSize = 1;
    /**
     * sample rate
     */
    private float sampleRate = 44100;
    /**
     * am I runing, or not...
     */
    public boolean running = false;
    /**
     * list of all the independent string players
     */
    private static Vector players = new Vector();
    /**
     * the controlling or master player
     */
    private static TampuraStringPlayer master = null;
    private long[] stringLengths = new long[MAX_STRINGS]; //array of lengths for tampura's strings
    private boolean[] stringOn = new boolean[MAX_STRINGS];
    private long[] stringOffsets = new long[MAX_STRINGS]; //start of each string in the loop (in samples)
    private long totalLength = 0; //sum of the lengths of the enabled strings
    private long loopLength = 0; //total loop size in samples
    private int stringCount = 0;
    protected float fuzz = 0;
    private boolean isMaster = false;
    private PlayerThread worker;
    private Random random = new Random((new Date()).getTime());
    private float timeScale = 1f;

    public TampuraStringPlayer() {
        players.addElement(this);
        // initialise the inlets and outlets
        declarePorts();
        startWorker();
    }

    public TampuraStringPlayer(String args) {
        // Only one master may exist; a second master instance fails this check.
        Assertions.check(master == null, "two masters!");
        this.isMaster = true;
        // The master is not added to players; it bangs its own outlets itself.
        master = this;

        //reset all strings
        for (int i = 0; i < stringOn.length; i++) {
            stringOn[i] = false;
            stringLengths[i] = 0;
            stringOffsets[i] = 0;
        }

        // initialise the inlets and outlets
        declarePorts();
        startWorker();
    }

    private void declarePorts() {
        declareInlets(new int[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32});
        declareOutlets(new int[]{32, 1, 1, 1, 1, 1});
        setInletAssist(new String[]{
                    "Number of string",
                    "gap after String 1",
                    "gap after Sring 2",
                    "gap after String 3",
                    "gap after String 4",
                    "gap after String 5",
                    "on/off String 1",
                    "on/off Sring 2",
                    "on/off String 3",
                    "on/off String 4",
                    "on/off String 5"
                });

        setOutletAssist(new String[]{
                    "dummy SIGNAL",
                    "String 1",
                    "Sring 2",
                    "String 3",
                    "String 4",
                    "String 5"
                });
    }

    private void startWorker() {
        // start the worker thread
        worker = new PlayerThread(this);
        worker.start();
    }

    public synchronized void size(int n) {
        // The count must be 1 to 5, the number of string slots.
        if (n > 0 && n <= stringLengths.length) {
            this.stringCount = n;
        } else {
            error("bad number of strings:" + n);
        }
        recalcOffsets();
    }

    protected long getTotalLength() {
        return totalLength;
    }

    @Override
    protected synchronized void inlet(float v) {
        int idx = getInlet();

        if (idx == 0) {
            // The count must be 1 to 5, the number of string slots.
            if (v > 0 && v <= stringLengths.length) {
                this.stringCount = (int) v;
            } else {
                error("bad number of strings:" + v);
            }
        } else if (idx <= MAX_STRINGS) { //stringLengths
            stringLengths[idx - 1] = (int) v;
        } else {//stringOn start with 6
            // Inlets 6 to 10 map to strings 0 to 4.
            stringOn[idx - 6] = v != 0;
        }
        recalcOffsets();
    }

    public synchronized void timeAlter(int v) {
        // Recalc playback speed in realtime
        timeScale = v / 100f;
        recalcOffsets();
    }

    public synchronized void fuzzyness(float v) {
        // Fuzz is in milliseconds; a value of 1 gives up to plus or minus 250 ms per string.
        fuzz = v * FUZZ_SCALE;
        synchronized (worker) {
            worker.notify();
        }
    }

    protected void recalcOffsets() {
        totalLength = 0;
        loopLength = 0;
        final float localScale = timeScale;

        // sum the lengths of the enabled strings
        for (int i = 0; i < stringCount; i++) {
            if (stringOn[i]) {
                totalLength += stringLengths[i];
            }
        }
        // offset every string, with some random fuzz
        stringOffsets[0] = 0;
        float stringMove = 0;
        for (int i = 1; i < stringCount; i++) {
            stringOffsets[i] = 0;

            for (int j = 0; j < i; j++) {
                if (stringOn[j]) {
                    stringOffsets[i] += stringLengths[j];
                }
            }
            float shift = 0;
            if (fuzz != 0) {
                // A uniform random shift in the range plus or minus fuzz is drawn on every
                // recalculation, so each change of setting moves the strings again.
                shift = (random.nextFloat() * 2 - 1) * fuzz;
            }
            // The shifts add up: each string moves the ones after it and stretches the loop, so the
            // loop keeps pace with the shifted strings.
            stringMove += shift;

            // Lengths are in milliseconds and become samples here; a 500 ms offset at 44100 Hz and
            // scale 1 is 22050 samples.
            stringOffsets[i] = (long) ((stringOffsets[i] + stringMove) * localScale * sampleRate / 1000f);
        }
        loopLength = (long) ((totalLength + stringMove) * localScale * sampleRate / 1000f);
    }

    public void dspsetup(MSPSignal[] ins, MSPSignal[] outs) {
        if (outs.length == 0) {
            error("TampuraStringPlayer output not linked to anything");
            return;
        }
        vectorSize = outs[0].n; // samples per vector
        sampleRate = (long) outs[0].sr; // samples per second
        time = 0; // start at beginning of loop
        recalcOffsets();
    }

    @Override
    public synchronized void perform(MSPSignal[] ins, MSPSignal[] outs) {
        // go out if not running
        if (!running) {
            return;
        } else if (loopLength == 0) {
            return;
        } else {
            // find what string we're at, if any
            if (isMaster) {
                for (int i = 0; i < stringCount; i++) {
                    // A string fires in the one vector whose span holds its offset, so each fires
                    // at most once per loop.
                    if (stringOn[i] && time >= stringOffsets[i] && time < stringOffsets[i] + vectorSize) {
                        // notify the other players
                        for (int j = 0; j < players.size(); j++) {
                            TampuraStringPlayer p = (TampuraStringPlayer) players.elementAt(j);
                            if (p.running && p.stringOn[i]) {
                                p.outletBangHigh(i + 1);
                            }
                        }
                        // bang own outlet
                        outletBang(i + 1);
                        break;
                    }
                }
            } else if (master == null || !master.running) {
                // no running master, so bang own outlets
                for (int i = 0; i < stringCount; i++) {
                    if (stringOn[i] && time >= stringOffsets[i] && time < stringOffsets[i] + vectorSize) {
                        outletBangHigh(i + 1);
                        break;
                    }
                }
            }
            // increment time for the next invocation and wrap if needed
            time = (time + vectorSize) % loopLength;
            return;
        }
    }

    @Override
    protected void notifyDeleted() {
        // a deleted player is banged no more, and a new master may take the place of a deleted one
        players.removeElement(this);
        if (master == this) {
            master = null;
        }
        worker.interrupt();
    }

    public void onOff(boolean onoff) {
        running = onoff;
        time = 0;
    }

    public void show() {
        post("Me=" + this);
        post("Master=" + master);
        post("  time=" + time + " sigvs=" + vectorSize + " nbstrings=" + stringCount + " ssum=" + loopLength + " OnOff=" + running + " timeAlter=" + timeScale + " fuzzy=" + fuzz);
        for (int i = 0; i < stringCount; i++) {
            post("  string  " + i + "=" + stringLengths[i]);
            post("  sstring " + i + "=" + stringOffsets[i]);
            post("  onOff   " + i + "=" + stringOn[i]);
        }
    }
}
