/*
 * Renders every header cell of a sortable table with one of three shared buttons. Unsorted columns
 * use this button itself with a blank square icon, and sorted columns use one of two buttons with
 * up or down arrows. At most one column holds a sort state at a time. The column set by
 * setPressedColumn is drawn pressed.
 */
package galronor.tools.sorting;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SortHeaderRenderer extends JButton implements TableCellRenderer
	{
		public static final int UNSORTED = 0;
		public static final int ASCENDING_STATE = 1;
		public static final int DESCENDING_STATE = 2;
		private int pressedColumn = -1;
		/**
		 * Maps an Integer view column to ASCENDING_STATE or DESCENDING_STATE, and an absent key
		 * means unsorted.
		 */
		private Hashtable sortStates = new Hashtable();
		private JButton descendingButton;
		private JButton ascendingButton;

		public SortHeaderRenderer() {
			setMargin(new Insets(0, 0, 0, 0));
			// The text goes to the left of the icon.
			setHorizontalTextPosition(LEFT);
			setIcon(new SquareIcon());
			descendingButton = new JButton();
			descendingButton.setMargin(new Insets(0, 0, 0, 0));
			descendingButton.setHorizontalTextPosition(LEFT);
			descendingButton.setIcon(new SortArrowIcon(SortArrowIcon.DESCENDING, false, false));
			descendingButton.setPressedIcon(new SortArrowIcon(SortArrowIcon.DESCENDING, false, true));
			ascendingButton = new JButton();
			ascendingButton.setMargin(new Insets(0, 0, 0, 0));
			ascendingButton.setHorizontalTextPosition(LEFT);
			ascendingButton.setIcon(new SortArrowIcon(SortArrowIcon.ASCENDING, false, false));
			ascendingButton.setPressedIcon(new SortArrowIcon(SortArrowIcon.ASCENDING, false, true));
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
		{
			// The same button objects serve every cell, so each call must set text and the pressed
			// state anew.
			JButton button = this;
			Object state = sortStates.get(new Integer(column));
			if(state != null)
				if(((Integer)state).intValue() == ASCENDING_STATE)
					button = ascendingButton;
				else
					button = descendingButton;
			button.setText(value != null ? value.toString() : "");
			boolean pressed = column == pressedColumn;
			// Setting both pressed and armed makes the button paint its pressed look and pressed
			// icon.
			button.getModel().setPressed(pressed);
			button.getModel().setArmed(pressed);
			return button;
		}

		public void setPressedColumn(int column)
		{
			pressedColumn = column;
		}

		public void toggleSortState(int column)
		{
			if(column < 0)
				return;
			Object current = sortStates.get(new Integer(column));
			Integer next;
			// The first click on a column gives ascending, and later clicks alternate.
			if(current == null)
				next = new Integer(ASCENDING_STATE);
			else
			if(((Integer)current).intValue() == ASCENDING_STATE)
				next = new Integer(DESCENDING_STATE);
			else
				next = new Integer(ASCENDING_STATE);
			// Clearing first drops every other column's state, which removes the old arrow and
			// makes a newly clicked column start at ascending.
			sortStates.clear();
			sortStates.put(new Integer(column), next);
		}

		public int getSortState(int column)
		{
			Object stored = sortStates.get(new Integer(column));
			int state;
			if(stored == null)
				state = UNSORTED;
			else
			if(((Integer)stored).intValue() == ASCENDING_STATE)
				state = ASCENDING_STATE;
			else
				state = DESCENDING_STATE;
			return state;
		}
	}
