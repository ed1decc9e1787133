/*
 * Max object that passes its two constructor names, plus a callback wrapping itself, to a
 * BufferFormatEngine. It then forwards messages to that engine: one replaces the original, one
 * formats, one prints the state.
 */
package com.weldalia.tampura.sound;

import jka.mxj.MaxObject;

public class ShrutiBufferFormatter extends MaxObject {

    private BufferFormatEngine formatter;

    public ShrutiBufferFormatter(String original, String formatted) throws Exception {
        formatter = new BufferFormatEngine(original, formatted, new FormatterCallback(this));
        declareOutlets(new int[]{15, 1});
        setOutletAssist(0, "any");
        setOutletAssist(1, "formatted buffer end position");
    }

    public void setOriginal(String original) {
        formatter.setOriginal(original);
    }

    /**
     * The three numbers go to the engine's format call unchanged.
     */
    public void doFormat(int fields_count, int empty_start, int empty_end) {
        formatter.format(fields_count, empty_start, empty_end);
    }

    public void state(){
        post(this.getClass().getName()+":");
        formatter.printState();
    }
}
