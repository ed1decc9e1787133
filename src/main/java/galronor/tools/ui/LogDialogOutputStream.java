package galronor.tools.ui;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Shows the text written to it in a log dialog, a line at a time.
 */
public class LogDialogOutputStream extends OutputStream {
    private final LogDialog dialog;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    public LogDialogOutputStream(LogDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Bytes are gathered until a newline, so characters split over several writes still land in
     * one line.
     */
    public synchronized void write(int b) {
        if (b == '\n') {
            // trim also drops a '\r' before the '\n'. Text with no final newline stays held.
            dialog.showMessage(line.toString().trim());
            line.reset();
        } else {
            line.write(b);
        }
    }
}
