package galronor.tools.ui;

import galronor.error.ErrorHandler;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

public class ResultDialog extends JDialog {
    private Frame owner = null;
    /**
     * Each value is a distinct bit, so callers can test several of them in one mask.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_NO = 2;
    public static final int RESULT_CANCEL = 4;
    public static final int RESULT_OTHER = 8;
    /**
     * Closing in any other way leaves the result as CANCEL.
     */
    protected int result = RESULT_CANCEL;
    private Vector cursorStack = new Vector(); //cursorstack

    /**
     * Constructor
     */
    public ResultDialog() {
        super();
    }

    /**
     * Constructor
     */
    public ResultDialog(Frame owner) {
        super(owner);
    }

    /**
     * Constructor
     */
    public ResultDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    /**
     * Constructor
     */
    public ResultDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * Report an exception, using our error handling
     */
    protected void reportError(Exception e) {
        // owner is never assigned, so errors are always reported with a null parent.
        ErrorHandler.handleIn(owner, e);
    }

    /**
     * Shows the dialog and returns the user choice
     */
    public int showModal() {
        // For a modal dialog this blocks until it is hidden, then returns the button that closed
        // it; closing it in any other way gives CANCEL, whatever an earlier showing gave.
        result = RESULT_CANCEL;
        super.show();
        return result;
    }

    /**
     * Call from GUI
     */
    public void onOk(ActionEvent e) {
        result = ResultDialog.RESULT_OK;
        this.hide();
    }

    /**
     * Call from GUI
     */
    public void onOther(ActionEvent e) {
        result = ResultDialog.RESULT_OTHER;
        this.hide();
    }

    /**
     * Call from GUI
     */
    public void onCancel(ActionEvent e) {
        result = ResultDialog.RESULT_CANCEL;
        this.hide();
    }

    /**
     * Call from GUI
     */
    public void onNo(ActionEvent e) {
        result = ResultDialog.RESULT_NO;
        this.hide();
    }

    /**
     * Sets the new size
     */
    public void setSize(int width, int height) {
        // Every resize re-centres the window and keeps it inside the screen.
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
     * Can be overridden in sub-classes
     */
    public void initialize() throws Exception {
    }

    /**
     * Pushes the time-clock cursor
     */
    public void pushWaitCursor() {
        cursorStack.addElement(this.getCursor());
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Pops up the cursor
     */
    public void popWaitCursor() {
        // Throws if popped more often than pushed.
        this.setCursor((Cursor)cursorStack.remove(cursorStack.size() - 1));
    }
}
