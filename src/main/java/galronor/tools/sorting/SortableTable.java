/*
 * A table that, given a SortableTableModel, installs a shared sort header renderer and click
 * listener and applies the model's column widths and renderers. Its selection getters return model
 * rows rather than view rows. Any other model is set the plain way, and its selections pass
 * through unchanged.
 */
package galronor.tools.sorting;

import galronor.tools.ui.SelectableTable;

import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortableTable extends SelectableTable {
    public int[] getSelectedRows() {
        int rows[] = super.getSelectedRows();
        TableModel model = getModel();
        if (model instanceof SortableTableModel)
            return ((SortableTableModel) model).toModelRows(rows);
        else
            return rows;
    }

    public int getSelectedRow() {
        // A value of -1, meaning no selection, is returned as is.
        int row = super.getSelectedRow();
        TableModel model = getModel();
        if (row >= 0 && model instanceof SortableTableModel)
            return ((SortableTableModel) model).toModelRow(row);
        else
            return row;
    }

    public void setModel(TableModel model) {
        // Only sortable models get the sort wiring; any other model, or null, is set plainly.
        if (model != null && SortableTableModel.class.isAssignableFrom(model.getClass()))
            setSortableModel((SortableTableModel) model);
        else
            super.setModel(model);
    }

    public void setSortableModel(SortableTableModel model) {
        super.setModel(model);
        if (model instanceof SortableTableModel) {
            // One renderer is shared by every column and by the click listener, so they read and
            // write the same sort state.
            SortHeaderRenderer headerRenderer = new SortHeaderRenderer();
            TableColumnModel columnModel = getColumnModel();
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                TableColumn column = columnModel.getColumn(i);
                if (model.isSortable())
                    column.setHeaderRenderer(headerRenderer);
                int width = model.getColumnWidth(i);
                // A width of 0 leaves the column as it is. Integer.MAX_VALUE leaves the preferred
                // width as it is. Otherwise the absolute value becomes the preferred width. Any
                // non-zero width makes resizability follow isColumnEditable.
                if (width != 0) {
                    if (width != Integer.MAX_VALUE)
                        column.setPreferredWidth(width >= 0 ? width : -width);
                    if (width > 0) {
                        column.setMinWidth(column.getMinWidth());
                        column.setMaxWidth(column.getMaxWidth());
                    }
                    column.setResizable(model.isColumnEditable(i));
                }
                // A null renderer keeps the column's current cell renderer.
                TableCellRenderer cellRenderer = model.getColumnRenderer(i);
                if (cellRenderer != null)
                    column.setCellRenderer(cellRenderer);
            }

            // The click listener of an earlier model goes, so one click sorts once.
            MouseListener[] listeners = getTableHeader().getMouseListeners();
            for (int i = 0; i < listeners.length; i++)
                if (listeners[i] instanceof HeaderClickListener)
                    getTableHeader().removeMouseListener(listeners[i]);
            // A model that is not sortable gets no listener, and the loop above has already
            // removed any old one.
            if (model.isSortable()) {
                JTableHeader header = getTableHeader();
                header.addMouseListener(new HeaderClickListener(header, headerRenderer));
            }
            // Caps the header height at 16 pixels.
            getTableHeader().setMaximumSize(new Dimension(3000, 16));
        }
    }
}
