package galronor.tools.sorting;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders header cells as buttons. Unsorted columns use this button with a blank square icon, so
 * their text lines up with the arrowed columns.
 */
public class SortHeaderRenderer extends JButton implements TableCellRenderer
	{
		public static final int UNSORTED = 0;
		public static final int ASCENDING_STATE = 1;
		public static final int DESCENDING_STATE = 2;
		private int pressedColumn = -1;
		private Hashtable sortStates = new Hashtable();
		private JButton descendingButton;
		private JButton ascendingButton;

		public SortHeaderRenderer() {
			setMargin(new Insets(0, 0, 0, 0));
			// 2 is SwingConstants.LEFT, which places the text to the left of the icon.
			setHorizontalTextPosition(2);
			setIcon(new SquareIcon());
			descendingButton = new JButton();
			descendingButton.setMargin(new Insets(0, 0, 0, 0));
			descendingButton.setHorizontalTextPosition(2);
			descendingButton.setIcon(new SortArrowIcon(1, false, false));
			descendingButton.setPressedIcon(new SortArrowIcon(1, false, true));
			ascendingButton = new JButton();
			ascendingButton.setMargin(new Insets(0, 0, 0, 0));
			ascendingButton.setHorizontalTextPosition(2);
			ascendingButton.setIcon(new SortArrowIcon(0, false, false));
			ascendingButton.setPressedIcon(new SortArrowIcon(0, false, true));
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
		{
			JButton button = this;
			// Columns with no stored state fall through to this button.
			Object state = sortStates.get(new Integer(column));
			if(state != null)
				if(((Integer)state).intValue() == ASCENDING_STATE)
					button = ascendingButton;
				else
					button = descendingButton;
			button.setText(value != null ? value.toString() : "");
			// Both pressed and armed must be set for the button to paint sunk.
			boolean pressed = column == pressedColumn;
			button.getModel().setPressed(pressed);
			button.getModel().setArmed(pressed);
			return button;
		}

		public void setPressedColumn(int column)
		{
			pressedColumn = column;
		}

		/**
		 * A negative column is ignored. The first click on a column gives state 1, and later
		 * clicks alternate between 2 and 1.
		 */
		public void toggleSortState(int column)
		{
			if(column < 0)
				return;
			Object oldState = null;
			Object current = sortStates.get(new Integer(column));
			Integer next;
			if(current == null)
				next = new Integer(1);
			else
			if(((Integer)current).intValue() == 1)
				next = new Integer(2);
			else
				next = new Integer(1);
			// Clearing first means only one column ever holds a state, so the other columns show
			// as unsorted.
			sortStates.clear();
			sortStates.put(new Integer(column), next);
		}

		/**
		 * Returns 0 for unsorted, 1 for ascending and 2 for descending.
		 */
		public int getSortState(int column)
		{
			Object stored = sortStates.get(new Integer(column));
			int state;
			if(stored == null)
				state = 0;
			else
			if(((Integer)stored).intValue() == 1)
				state = 1;
			else
				state = 2;
			return state;
		}
	}
