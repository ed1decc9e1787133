package galronor.tools.ui;

import java.io.OutputStream;

/**
 * Passes the text written to it on to a log viewer.
 */
public class LogViewerOutputStream extends OutputStream {
    private final LogViewerFrame frame;

    public LogViewerOutputStream(LogViewerFrame frame) {
        this.frame = frame;
    }

    public void write(int b) {
        // Each byte becomes one char, so only single-byte text comes through intact.
        frame.write(String.valueOf((char) b));
    }

    public void write(byte[] b, int off, int len) {
        // The range is decoded with the platform's default charset.
        frame.write(new String(b, off, len));
    }
}
