/*
 * Shows a wait cursor over the desktop while work runs, keeping each prior cursor on a stack so
 * nested pushes are undone in reverse order.
 */
package galronor.tools.ui;

import galronor.error.ErrorHandler;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JDesktopPane;

public class BusyDesktopPane extends JDesktopPane
{

	protected void reportError(final Exception ex)
	{
		ErrorHandler.handleIn(this, ex);
	}
	    
   private Vector cursorStack = new Vector();

    public void pushWaitCursor() {
    	 cursorStack.addElement(getCursor());
    	 setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public void popCursor() {
    	// Each pop must pair with an earlier push; on an empty stack the remove at index -1
    	// throws.
    	Cursor previousCursor = (Cursor) cursorStack.remove(cursorStack.size()-1);
    	setCursor(previousCursor);
    }
}
