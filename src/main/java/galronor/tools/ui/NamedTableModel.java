package galronor.tools.ui;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Abstract class that defines a Swing table model, with column names and column types
 */
public abstract class NamedTableModel extends AbstractTableModel {
    private String[] columnNames = new String[0]; //columns names
    private Class[] columnTypes = new Class[0]; //columns types

    /**
     * Initialize the array of column names
     * @param anColumnNames an array of column names
     */
    protected void setColumnNames(String[] anColumnNames) {
        // Null is refused; to clear the columns, pass an empty array instead.
        if (anColumnNames == null) {
            throw new NullPointerException("names undefined");
        }
        columnNames = anColumnNames;
    }

    /**
     * Initialize the array of column types
     * @param anColumnTypes an array of column types
     */
    protected void setColumnTypes(Class[] anColumnTypes) {
        if (anColumnTypes == null) {
            throw new NullPointerException("types undefined");
        }
        columnTypes = anColumnTypes;
    }

    /**
     * Returns the count of columns
     *
     * @return The number of column names
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * This method returns the names of columns
     *
     * @param columnIndex The index of column concerned by the question
     * @return The name of column
     */
    public String getColumnName(int columnIndex) {
        // An index past the names gets a generated name; index 5 with 3 names gives "Column 5".
        return (columnNames.length <= columnIndex || columnNames.length == 0) ? "Column " + columnIndex : columnNames[columnIndex];
    }

    /**
     * Class of object stored in a column
     *
     * @param columnIndex The index of column concerned by the question
     * @return A class
     */
    public Class getColumnClass(int columnIndex) {
        if (columnTypes.length == 0) {
            // With no types set, every column holds Object.
            return Object.class;
        } else {
            // Columns past the given types reuse the last type; with 2 types, column 4 gets
            // types[1].
            return (columnTypes.length <= columnIndex) ? columnTypes[columnTypes.length - 1] : columnTypes[columnIndex];
        }
    }

    /**
     * Refresh the view
     */
    public final void refresh() {
        // Tells listeners that every row may have changed.
        super.fireTableDataChanged();
    }

    /**
     * Sub-classes can return different editor to customize the cell
     *
     * @param row row index
     * @param column column index
     * @return the cell editor for the given cell.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        return null;
    }

    /**
     * Sub-classes can return different editor to customize the cell
     *
     * @param column column index
     * @return the cell editor for the given column.
     */
    public TableCellEditor getColumnEditor(int column) {
        return null;
    }

    /**
     * Sub-classes can return different renderer to customize the cell
     *
     * @param column column index
     * @return the cell renderer for the given column.
     */
    public TableCellRenderer getColumnRenderer(int column) {
        // Date columns get a date renderer; a new one is made on each call.
        if (getColumnClass(column).equals(java.util.Date.class)) {
            return new galronor.swing.DateCellRenderer();
        }
        return null;
    }

    /**
     * Returns true if the column at columnIndex is editable.
     */
    public boolean isColumnEditable(int columnIndex) {
        return true;
    }

    /**
     * Returns the desired column width, in pixels, 0 if default must be used
     */
    public int getColumnWidth(int columnIndex) {
        return 0;
    }
}
