/*
 * Tests sortable and selectable tables built on a three-row model. A click on a sortable table's
 * column header sorts that column, switching between ascending and descending, and the header
 * renderer keeps the sort state. A selectable table checks the selection with SelectionException
 * messages. Date, combo and icon cell renderers are tested on good values and on values they
 * cannot show.
 */
package galronor.tools.sorting;

import static org.junit.Assert.*;

import galronor.error.ErrorHandler;
import galronor.error.SelectionException;
import galronor.swing.ComboCellRenderer;
import galronor.swing.DateCellRenderer;
import galronor.swing.IconCellRenderer;
import galronor.tools.ui.NamedTableModel;
import galronor.tools.ui.SelectableTable;

import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TablesTest {

	/**
	 * Three string rows with dates 0, 1 and 2 ms, read-only, with every column 60 wide.
	 */
	static class Strings extends SortableTableModel {
		Object[][] rows = {{"Sa", new Date(0)}, {"Pa", new Date(1)}, {"Ma", new Date(2)}};

		Strings() {
			setColumnNames(new String[]{"name", "tuned"});
			setColumnTypes(new Class[]{String.class, Date.class});
		}

		public int getRowCount() {
			return rows.length;
		}

		public Object getModelValue(int row, int column) {
			return rows[row][column];
		}

		public void setModelValue(Object value, int row, int column) {
			rows[row][column] = value;
		}

		public boolean isModelCellEditable(int row, int column) {
			return false;
		}

		public int getColumnWidth(int column) {
			return 60;
		}
	}

	/**
	 * Joins the first column in view order, so the sort order can be compared as one string.
	 */
	private static String column(JTable table) {
		String names = "";
		for (int row = 0; row < table.getRowCount(); row++)
			names += table.getValueAt(row, 0);
		return names;
	}

	@Test
	public void sortsOnHeaderClicksAndGivesModelRows() throws Exception {
		SortableTable table = new SortableTable();
		table.setModel(new Strings());
		// The table takes each column's width from the model and picks a date renderer for the
		// Date column.
		assertEquals(60, table.getColumnModel().getColumn(0).getPreferredWidth());
		assertTrue(table.getColumnModel().getColumn(1).getCellRenderer() instanceof DateCellRenderer);
		JTableHeader header = table.getTableHeader();
		// A single click at x=10 falls in column 0 of the header.
		MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 5, 1, false);
		header.dispatchEvent(click);
		// The first click sorts ascending, and the state 1 kept in the renderer shows it.
		assertEquals("MaPaSa", column(table));
		// the column's header renderer holds the sort state and shows its arrow
		assertEquals(1, ((SortHeaderRenderer) table.getColumnModel().getColumn(0).getHeaderRenderer()).getSortState(0));
		// A second click on the same column sorts descending.
		header.dispatchEvent(click);
		assertEquals("SaPaMa", column(table));
		table.setRowSelectionInterval(1, 2);
		assertArrayEquals(new int[]{1, 2}, table.getSelectedRows());
		table.setRowSelectionInterval(2, 2);
		assertEquals(2, table.getSelectedRow());
		table.setRowSelectionInterval(0, 0);
		assertEquals(0, table.getSelectedRow());
	}

	private static String selectionError(SelectableTable table, boolean all) {
		try {
			table.getSelectedRowsChecked(all);
			table.getSingleSelectedRow();
			return null;
		} catch (SelectionException e) {
			return e.getMessage();
		}
	}

	@Test
	public void selectableTableChecksTheSelection() {
		SelectableTable table = new SelectableTable();
		NamedTableModel model = new Strings();
		table.setModel(model);
		assertEquals(60, table.getColumnModel().getColumn(1).getPreferredWidth());
		// Past the declared names, a column is named "Column n".
		assertEquals("Column 5", model.getColumnName(5));
		// A column index past the declared types still gets a class, Date here.
		assertEquals(Date.class, model.getColumnClass(4));
		// With nothing selected, the first check fails even when all rows are allowed.
		assertEquals("[SELECTION] : Nothing is selected", selectionError(table, true));
		table.setRowSelectionInterval(0, 2);
		// With all three rows selected, false refuses a full selection; true passes it and
		// getSingleSelectedRow refuses more than one row.
		assertEquals("[SELECTION] : Selecting every item is not allowed", selectionError(table, false));
		assertEquals("[SELECTION] : Only one item may be selected", selectionError(table, true));
		table.setRowSelectionInterval(1, 1);
		// A single row passes both checks.
		assertNull(selectionError(table, false));
	}

	@Test
	public void renderersRenderACell() {
		JTable table = new JTable(1, 1);
		DateCellRenderer date = new DateCellRenderer("yyyy", null);
		// The pattern "yyyy" shows only the year of the Date value.
		assertEquals("1970", ((JLabel) date.getTableCellRendererComponent(table, new Date(0), false, false, 0, 0)).getText());
		ComboCellRenderer combo = new ComboCellRenderer();
		combo.addItem("Sa");
		combo.addItem("Pa");
		combo.getTableCellRendererComponent(table, "Pa", true, false, 0, 0);
		assertEquals("Pa", combo.getSelectedItem());
		// a value that is none of the items, a date that is no date, an icon that is no URL: no earlier cell shows
		ErrorHandler.disableDialogs();
		// A value that matches no item clears the selection.
		combo.getTableCellRendererComponent(table, "Ni", true, false, 0, 0);
		assertNull(combo.getSelectedItem());
		// A value that is not a Date shows empty text.
		assertEquals("", ((JLabel) date.getTableCellRendererComponent(table, "Sa", false, false, 0, 0)).getText());
		IconCellRenderer icon = new IconCellRenderer();
		// From a URL string, the renderer shows the file name as text and loads the 16-pixel-wide
		// image.
		icon.getTableCellRendererComponent(table, getClass().getResource("/galronor/images/printer.gif").toString(), false, false, 0, 0);
		assertEquals("printer.gif", icon.getText());
		assertEquals(16, icon.getIcon().getIconWidth());
		// A string that is not a URL clears both the icon and the text.
		icon.getTableCellRendererComponent(table, "printer", false, false, 0, 0);
		assertNull(icon.getIcon());
		assertEquals("", icon.getText());
	}
}
