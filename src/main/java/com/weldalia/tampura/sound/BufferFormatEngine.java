package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPBuffer;

import jka.mxj.MaxObject;

/**
 * Takes the original buffer~ as equal fields, drops the empty start and end of each field, and
 * writes the kept parts back to back into the formatted buffer~, which is resized to fit.
 */
public class BufferFormatEngine {

    private String original;
    private final String formatted;
    private final FormatterCallback callback;
    // last arguments of format
    private int fieldsCount = 0;
    private int emptyStart = 0;
    private int emptyEnd = 0;

    public BufferFormatEngine(String original, String formatted, FormatterCallback callback) {
        this.original = original;
        this.formatted = formatted;
        this.callback = callback;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * @param fieldsCount number of equal fields in the original buffer
     * @param emptyStart milliseconds dropped at the start of each field
     * @param emptyEnd milliseconds dropped at the end of each field
     */
    public void format(int fieldsCount, int emptyStart, int emptyEnd) {
        // Stored before the checks, so printState shows the last arguments even when format gives
        // up.
        this.fieldsCount = fieldsCount;
        this.emptyStart = emptyStart;
        this.emptyEnd = emptyEnd;
        int channels = MSPBuffer.getChannelCount(original);
        int frames = MSPBuffer.getFrames(original);
        // A channel count of 0 is taken as a buffer~ that does not exist; nothing is written then.
        if (channels == 0 || MSPBuffer.getChannelCount(formatted) == 0) {
            MaxObject.error("ShrutiBufferFormatter: unknown buffer~ " + (channels == 0 ? original : formatted));
            return;
        }
        if (fieldsCount < 1) {
            MaxObject.error("ShrutiBufferFormatter: bad fields count " + fieldsCount);
            return;
        }
        // An empty original gives 0 rather than a division by zero; kept is then 0 and the check
        // below stops.
        double msPerFrame = frames == 0 ? 0 : MSPBuffer.getLength(original) / frames;
        // Integer division drops the frames past the last whole field: 10 frames in 3 fields give
        // fields of 3, and the last frame is ignored.
        int fieldFrames = frames / fieldsCount;
        // With 44100 frames over 1000 ms in 4 fields, fieldFrames is 11025; 50 + 50 ms are 4410
        // frames, so 6615 are kept.
        int kept = frames == 0 ? 0 : fieldFrames - (int) Math.round((emptyStart + emptyEnd) / msPerFrame);
        if (kept < 1) {
            MaxObject.error("ShrutiBufferFormatter: " + emptyStart + " + " + emptyEnd + " ms leave nothing of fields of " + (fieldFrames * msPerFrame) + " ms");
            return;
        }
        // Where the kept part starts inside each field, rounded on its own.
        int startFrames = (int) Math.round(emptyStart / msPerFrame);
        // Resized before the copies, with the original's channel count and room for every kept
        // part.
        MSPBuffer.setFrames(formatted, channels, kept * fieldsCount);
        for (int channel = 1; channel <= channels; channel++) {
            for (int n = 0; n < fieldsCount; n++) {
                // Channels count from 1. Field n is read from n * fieldFrames + startFrames and
                // written at n * kept, so the parts touch.
                MSPBuffer.poke(formatted, channel, n * kept, MSPBuffer.peek(original, channel, n * fieldFrames + startFrames, kept));
            }
        }
        // Times come from the resized buffer's length, not the original's.
        double fieldMs = MSPBuffer.getLength(formatted) / fieldsCount;
        for (int n = 0; n < fieldsCount; n++) {
            // Fields are numbered from 1 and all sent before end.
            callback.field(n + 1, n * fieldMs, (n + 1) * fieldMs);
        }
        callback.end(MSPBuffer.getLength(formatted));
    }

    public void printState() {
        MaxObject.post("  original=" + original + " frames=" + MSPBuffer.getFrames(original) + " channels=" + MSPBuffer.getChannelCount(original));
        MaxObject.post("  formatted=" + formatted + " frames=" + MSPBuffer.getFrames(formatted) + " channels=" + MSPBuffer.getChannelCount(formatted));
        MaxObject.post("  fields=" + fieldsCount + " emptyStart=" + emptyStart + " emptyEnd=" + emptyEnd);
    }
}
