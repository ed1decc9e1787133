/*
 * Keeps two sets of settings, normal and alternate, for five tampura strings. Each set holds an
 * on/off flag and a value per string, plus a tempo and a frequency. Only the set chosen by the
 * current mode is ever sent out. Inlet 0 switches the mode and re-sends everything. Inlets 1-5 and
 * 6-10 set the normal and alternate on/off flags. Inlets 11-15 and 16-20 set the values. Inlets 21
 * and 23 set the frequencies and 22 and 24 the tempos. Tagged messages go to outlet 0, and each
 * string's on/off state also goes to outlets 1-5. Any change to an alternate setting is followed
 * by a "ds" message, but only while alternate mode is on.
 */
package com.weldalia.tampura.sound;

import com.cycling74.max.Atom;

import jka.mxj.MaxObject;

public class TampuraStringManager extends MaxObject {

    private boolean alternateMode = false;
    private boolean[] stringOn = new boolean[5];
    private boolean[] altStringOn = new boolean[5];
    private int[] normalValues = new int[5];
    private int[] altValues = new int[5];
    private float normalFreq = 0;
    private float altFreq = 0;
    private int normalTempo = 100;
    private int altTempo = 100;

    public TampuraStringManager() {
        // 25 inlets and 6 outlets, matching the index ranges handled in inlet(int).
        declareIO(25, 6);
        for (int i = 0; i < stringOn.length; i++) {
            stringOn[i] = false;
            altStringOn[i] = false;
            // Both value sets start at 1000 for every string, and all strings start off.
            normalValues[i] = 1000;
            altValues[i] = 1000;
        }
    }

    @Override
    protected void inlet(int value) {
        boolean on = value != 0;
        int idx = getInlet();
        // Toggling the mode re-sends every string's state and value, the tempo and the frequency
        // from the newly selected set.
        if (idx == 0) {//set alt mode & output 
            alternateMode = on;
            for (int i = 0; i < 5; i++) {
                outputStringState(i);
                outputStringValue(i);
            }
            outputTempo();
            outputFreq();
            outputSync();
        } else {
            if (idx < 6) {//normal on/off
                int nidx = idx - 1;
                stringOn[nidx] = on;
                // The output always reflects the current mode, so changing a normal setting while
                // in alternate mode re-sends the alternate value unchanged.
                outputStringState(nidx);
            } else if (idx < 11) {//alt on/off
                // Example: inlet 8 sets altStringOn[2], the third string.
                int nidx = idx - 6;
                altStringOn[nidx] = on;
                outputStringState(nidx);
                outputSync();
            } else if (idx < 16) {//normal value
                int nidx = idx - 11;
                normalValues[nidx] = value;
                outputStringValue(nidx);
            } else if (idx < 21) {//alt value
                int nidx = idx - 16;
                altValues[nidx] = value;
                outputStringValue(nidx);
                outputSync();
            } else if (idx == 22) {
                normalTempo = value;
                outputTempo();
            } else if (idx == 24) {
                altTempo = value;
                outputTempo();
                outputSync();
            } else if (idx == 21 || idx == 23) {
                // Integers arriving on the frequency inlets are passed to the float handler, which
                // stores them.
                inlet((float) value);
            } else {
                post("ERROR intlet int idx=" + idx + " vi=" + value);
            }
        }
    }

    @Override
    protected void inlet(float value) {
        int idx = getInlet();
        if (idx == 21) {//frequencies
            normalFreq = value;
            outputFreq();
        } else if (idx == 23) {//alt frequencies
            altFreq = value;
            outputFreq();
            outputSync();
        } else {//ERROR
            post("ERROR intlet float idx=" + idx + " vi=" + value);
        }
    }

    private void outputTempo() {
        outlet(0, "ts", alternateMode ? altTempo : normalTempo);
    }

    private void outputFreq() {
        outlet(0, "tf", alternateMode ? altFreq : normalFreq);
    }

    private void outputStringState(int string_index) {
        // A string counts as on only when its flag in the currently selected set is on.
        outlet(1 + string_index, ((alternateMode && altStringOn[string_index])
                || (!alternateMode && stringOn[string_index])) ? 1 : 0);
        //send also to outlet 0
        outlet(0, new Atom[]{
                    Atom.newAtom("oofs"),
                    Atom.newAtom(string_index),
                    Atom.newAtom(((alternateMode && altStringOn[string_index]) || (!alternateMode && stringOn[string_index])) ? 1 : 0)
                });
    }

    private void outputStringValue(int string_index) {
        outlet(0, new Atom[]{
                    Atom.newAtom("nlfs"),
                    Atom.newAtom(string_index),
                    Atom.newAtom(alternateMode ? altValues[string_index] : normalValues[string_index])
                });
    }

    private void outputSync() {
        if (alternateMode) {
            outlet(0, "ds");
        }
    }
}
