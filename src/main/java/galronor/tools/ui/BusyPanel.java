package galronor.tools.ui;

import galronor.error.ErrorHandler;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel with added functionalities, like displaying busy cursor while waiting
 */
public class BusyPanel extends JPanel {
    //Array of cursors, to remember the former shape
    private Vector cursorStack = new Vector();

    /**
     * Report an error in a dialog box
     *
     * @param e error exception
     */
    protected void reportError(Exception e) {
        ErrorHandler.handleIn(this.getParentFrame(), e);
    }

    /**
     * Derived classes may override this; it's called during the error management.
     * The parent frame will then be used as parent for the error message display.
     *
     * @return parent java frame
     */
    public JFrame getParentFrame() {
        // With null, errors are shown with no owner frame.
        return null;
    }

    /**
     * Pushes the time-clock cursor
     */
    protected void pushWaitCursor() {
        // Each push must be matched by a pop; pushes nest and restore the shapes in reverse order.
        cursorStack.addElement(this.getCursor());
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Pops up the cursor
     */
    protected void popWaitCursor() {
        // Popping with an empty stack throws.
        this.setCursor((Cursor)cursorStack.remove(cursorStack.size() - 1));
    }

    /**
     * Refresh display for that panel
     */
    public void refreshView() {
    }
}
