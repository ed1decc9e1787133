package com.weldalia.tampura.sound;

import com.cycling74.max.Atom;

/**
 * Sends what the buffer format engine did out of the formatter's outlets.
 */
public class FormatterCallback {

    private final ShrutiBufferFormatter owner;

    public FormatterCallback(ShrutiBufferFormatter owner) {
        this.owner = owner;
    }

    /** outlet 0: field n start end, in milliseconds of the formatted buffer */
    public void field(int n, double startMs, double endMs) {
        // A list led by the word field, then n counted from 1 and the start and end times.
        owner.outlet(0, new Atom[]{Atom.newAtom("field"), Atom.newAtom(n), Atom.newAtom(startMs), Atom.newAtom(endMs)});
    }

    /** outlet 1: end position of the formatted buffer, in milliseconds */
    public void end(double endMs) {
        // A single float with no leading word, unlike outlet 0.
        owner.outlet(1, endMs);
    }
}
