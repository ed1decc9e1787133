package galronor.tools.ui;

import galronor.error.ErrorHandler;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Frame with added functionalities, like displaying busy cursor while waiting
 */
public class BusyFrame extends JFrame {
    private Vector cursorStack = new Vector();

    /**
     * Report an error in a dialog box
     */
    protected void reportError(Exception e) {
        ErrorHandler.handleIn(this, e);
    }

    /**
     * Sets the new size
     */
    public void setSize(int width, int height) {
        // Any resize, including one in a subclass constructor, re-centres the window within the
        // screen.
        super.setSize(width, height);
        this.fitToScreen();
    }

    /**
     * Centers the window, and make sure it fits the screen
     */
    public void fitToScreen() {
        WindowPlacer.fitToScreen(this);
    }

    /**
     * Pushes the time-clock cursor
     */
    protected void pushWaitCursor() {
        // Saves the current cursor so nested waits unwind correctly.
        cursorStack.addElement(this.getCursor());
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Pops up the cursor
     */
    protected void popWaitCursor() {
        // Must follow a matching push; an empty stack throws.
        this.setCursor((Cursor)cursorStack.remove(cursorStack.size() - 1));
    }
}
