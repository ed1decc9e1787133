/*
 * A JTable whose selection getters throw SelectionException instead of returning an empty,
 * multiple or all-rows selection. When its model is a NamedTableModel, it takes cell editors,
 * column renderers, widths and resizability from that model.
 */
package galronor.tools.ui;

import galronor.error.SelectionException;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SelectableTable extends JTable {
	public int getSingleSelectedRow() throws SelectionException {
		// This tests the count of child components, not the model's rows.
		if (getComponentCount() == 0) {
			throw SelectionException.emptySelection();
		}
		int rows[] = getSelectedRows();
		if (rows.length < 1) {
			throw SelectionException.noneSelected();
		}
		// Exactly one selected row passes; the index is in view order.
		if (rows.length > 1) {
			throw SelectionException.invalidSelection();
		} else {
			return rows[0];
		}
	}

	public int[] getSelectedRowsChecked(boolean all_rows_authorized) throws SelectionException {
		if (getComponentCount() == 0) {
			throw SelectionException.emptySelection();
		}
		int rows[] = getSelectedRows();
		if (rows.length < 1) {
			throw SelectionException.noneSelected();
		}
		int rowCount = getModel().getRowCount();
		// With all_rows_authorized false, selecting every row is refused: 5 of 5 rows throws,
		// while 4 of 5 are returned.
		if (!all_rows_authorized && rows.length == rowCount) {
			throw SelectionException.notAllowed();
		} else {
			return rows;
		}
	}

	public int[] getAllRowIndices() {
		int rowCount = getModel().getRowCount();
		int rows[] = new int[rowCount];
		for (int i = 0; i < rowCount; i++) {
			rows[i] = i;
		}
		return rows;
	}

	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor tableCellEditor;
		TableModel tableModel = getModel();
		// The model's per-cell editor is tried first, then its per-column editor, then JTable's
		// default; a null at either step falls through.
		if (tableModel instanceof NamedTableModel
			&& (tableCellEditor = ((NamedTableModel) tableModel).getCellEditor(row, column)) != null
		)
			return tableCellEditor;
		if (tableModel instanceof NamedTableModel
			&& (tableCellEditor = ((NamedTableModel) tableModel).getColumnEditor(column)) != null
		)
			return tableCellEditor;
		else
			return super.getCellEditor(row, column);
	}

	public void setModel(TableModel model) {
		// Column settings are applied after super.setModel, so they act on the columns present for
		// the new model.
		super.setModel(model);
		if (model != null
			&& NamedTableModel.class.isAssignableFrom(model.getClass())
		) {
			NamedTableModel tableModel = (NamedTableModel) model;
			TableColumnModel columnModel = getColumnModel();
			for (int i = 0; i < columnModel.getColumnCount(); i++) {
				TableColumn column = columnModel.getColumn(i);
				int prefWidth = tableModel.getColumnWidth(i);
				// 0 leaves the column as is, MAX_VALUE keeps the preferred width, a negative width is used as its absolute value
				if (prefWidth != 0) {
					if (prefWidth != java.lang.Integer.MAX_VALUE)
						column.setPreferredWidth(prefWidth < 0 ? -prefWidth : prefWidth);
					if (prefWidth > 0) {
						column.setMinWidth(column.getMinWidth());
						column.setMaxWidth(column.getMaxWidth());
					}
					// Any nonzero width also makes resizing follow the model's isColumnEditable
					// for that column.
					column.setResizable(tableModel.isColumnEditable(i));
				}
				TableCellRenderer cellRenderer = tableModel.getColumnRenderer(i);
				if (cellRenderer != null)
					column.setCellRenderer(cellRenderer);
			}

			// Caps the header height at 16 pixels for layouts that honour maximum size.
			getTableHeader().setMaximumSize(new Dimension(3000, 16));
		}
	}
}
