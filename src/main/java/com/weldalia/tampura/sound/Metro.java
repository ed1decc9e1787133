package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

import java.lang.reflect.Field;

import jka.mxj.MSPPerformer;

/**
 * metronome
 */
public class Metro extends MSPPerformer {

    private long beatPeriod = Integer.MAX_VALUE; // in samples
    private long elapsedSamples = 0; // samples elapsed since the last beat
    private int beatsPerBar = 16; // number of beats in a tampura bar
    private int currentBeat = 1; // current beat of the bar
    private int bpm = 60; // beats per minute
    private int[] beatChannels = new int[]{0, 0, 0, 0}; //beat on which each beat outlet fires
    private int vectorSize = 1; // samples per signal vector
    private long sampleRate = 44100; // samples per second
    private long pulseLengthMs = 40; // milliseconds for each beat pulse
    private int clickPos; // sample offset within the click buffer
    private float[] clickBuffer = new float[0]; //sample data for the beat click
    private boolean clickDirty = false; // click buffer needs re-calculating
    private float[] silence = new float[0]; // buffer of zeros used to zero all output ports
    public boolean running = false; //is the metronome ticking

    private static final int MAIN_OUTLET = 0;
    private static final int BEAT_OUTLET_1 = 1;
    private static final int BEAT_OUTLET_2 = 2;
    private static final int BEAT_OUTLET_3 = 3;
    private static final int BEAT_OUTLET_4 = 4;
    private static final int COUNT_OUTLET = 5;
    private static final int MESSAGE_INLET_TYPE = 8;
    private static final int ANY_OUTLET_TYPE = 15;

    //set inputs (one) and outputs (six)
    public Metro() {
        declareInlets(new int[]{MESSAGE_INLET_TYPE});
        declareOutlets(new int[]{32,
                    32,
                    32,
                    32,
                    32,
                    1});
        setInletAssist(new String[]{
                    "Message"});
        setOutletAssist(new String[]{
                    "Beat main",
                    "Beat 1",
                    "Beat 2",
                    "Beat 3",
                    "Beat 4",
                    "Beat"});
    }

    @Override
    public void dspsetup(MSPSignal[] in, MSPSignal[] out) {
        if (out.length == 0) {
            error("Metro output not linked to anything");
            return;
        }
        // Each outlet vector is assumed to hold vectorSize samples, which the copies in perform
        // rely on.
        vectorSize = out[MAIN_OUTLET].n; // samples per vector
        sampleRate = (long) out[MAIN_OUTLET].sr; // samples per second
        elapsedSamples = 0; // restart the beat timer
        clickPos = 0; // rewind the click
        currentBeat = 1;

        // initialise the array of zeros
        silence = new float[vectorSize];
        for (int i = 0; i < vectorSize; i++) {
            silence[i] = 0f;
        }
        // Must follow the sampleRate update, because the beat period is measured in samples.
        updatePeriod();
        // The click is rebuilt on the next perform so its length follows the new sample rate.
        clickDirty = true;
    }

    @Override
    public void perform(MSPSignal[] inputs, MSPSignal[] outputs) {
        //start with silent outputs
        System.arraycopy(silence, 0, outputs[MAIN_OUTLET].vec, 0, vectorSize);
        System.arraycopy(silence, 0, outputs[BEAT_OUTLET_1].vec, 0, vectorSize);
        System.arraycopy(silence, 0, outputs[BEAT_OUTLET_2].vec, 0, vectorSize);
        System.arraycopy(silence, 0, outputs[BEAT_OUTLET_3].vec, 0, vectorSize);
        System.arraycopy(silence, 0, outputs[BEAT_OUTLET_4].vec, 0, vectorSize);
        // refill click buffer 
        if (clickDirty) {
            buildClick();
        }
        if (!running) {
            return;
        }
        // increment the number of samples that have passed since the last beat
        elapsedSamples = (elapsedSamples + vectorSize) % beatPeriod;
        // if a new beat started in this vector then inc counter and restart click
        //offset in this vector where the click starts
        int limit = 0;
        // A wrap past a multiple of the period leaves a remainder below one vector, which marks a
        // beat inside this vector.
        if (elapsedSamples < vectorSize) {
            currentBeat++;
            if (currentBeat > beatsPerBar) {
                currentBeat = 1;
            }
            outlet(COUNT_OUTLET, currentBeat);
            // The click starts where the beat fell in the vector; with vectorSize 64 and a
            // remainder of 10 it starts at offset 53.
            limit = (int) (vectorSize - (elapsedSamples + 1));
            clickPos = 0; // start clicking
        }
        int duration = (vectorSize - limit);
        // The click is cut at the end of the buffer; once it is used up duration is 0 and nothing
        // more is written.
        if (clickBuffer.length - clickPos < vectorSize - limit) {
            duration = clickBuffer.length - clickPos;
        }
        if (duration > 0) {
            float[] channel = outputs[MAIN_OUTLET].vec;
            // A click goes to the first beat outlet assigned to the current beat, otherwise to the
            // main outlet.
            for (int i = 0; i < beatChannels.length; i++) {
                if (beatChannels[i] == currentBeat) {
                    channel = outputs[BEAT_OUTLET_1 + i].vec;
                    break;
                }
            }
            //output the click
            System.arraycopy(clickBuffer, clickPos, channel, limit, duration);
            clickPos += duration;
        }
    }

    public void onOff(boolean onOff) {
        running = onOff;
        restart();
    }

    /**
     * Return to the initial beat
     */
    public void restart() {
        elapsedSamples = 0;
        clickPos = 0;
        // Setting the last beat makes the first beat detected wrap to beat 1.
        currentBeat = beatsPerBar;
    }

    public void tempo(int newTempo) {
        // prevent divide by zero
        bpm = (newTempo < 1) ? 1 : newTempo;
        updatePeriod();
    }

    /**
     * Caluculate the speed of the beat. To be called after either sample rate
     * or tempo change.
     */
    private void updatePeriod() {
        // At 44100 Hz and 60 bpm a beat lasts 44100 samples.
        beatPeriod = (60 * sampleRate) / (bpm);
    }

    /**
     * Generate the sample data for the click.
     */
    private void buildClick() {
        // 8ms rise time and 15ms fall time
        float riseTime = (int) ((8 * sampleRate) / 1000);
        float fallTime = (int) ((15 * sampleRate) / 1000);
        int length = (int) (riseTime + fallTime + (pulseLengthMs * sampleRate / 1000));
        clickBuffer = new float[length];
        // set the buffer values - a linear rise, constant level, and a 
        // linear fall
        for (float i = 0; i < riseTime; i++) {
            clickBuffer[(int) i] = i / riseTime;
        }
        for (int i = (int) riseTime; i < clickBuffer.length - (int) fallTime; i++) {
            clickBuffer[i] = 1.0f;
        }
        for (float i = 0; i < fallTime; i++) {
            // The fall is written from the buffer end backwards, so it ramps from 0 at the last
            // sample up towards 1.
            clickBuffer[(int) (clickBuffer.length - i - 1)] = i / fallTime;
        }
        // we've regenerated the buffer - no need to do it again 
        clickDirty = false;
    }

    public void beats(int numberOfBeats) {
        beatsPerBar = numberOfBeats;
    }

    public void beatOn(int beatNo, int stringNo) {
        // Beat numbers outside 1 to 4 are ignored.
        if (beatNo > 0 && beatNo <= beatChannels.length) {
            beatChannels[beatNo - 1] = stringNo;
        }
    }

    public void beatLength(long newLength) {
        // Millisecond length of the click 
        pulseLengthMs = newLength;
        // Set the buffer to be regenerated
        clickDirty = true;
    }

    public void show() {
        // The value printed as tempo is beatsPerBar.
        post("beat=" + currentBeat + " tempo=" + beatsPerBar + " time=" + elapsedSamples
                + " speed=" + beatPeriod + " sigvs=" + vectorSize + " bpm=" + bpm);
    }

    public void dump() {
        System.out.println("Recorder:");
        // getFields lists only public fields, so only running is printed.
        Field[] f = this.getClass().getFields();
        for (int i = 0; i < f.length; i++) {
            try {
                Object o = f[i].get(this);
                System.out.println("  " + f[i].getName() + "=" + o);
            } catch (Exception e) {
            }
        }
    }
}
