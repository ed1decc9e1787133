/*
 * A table model that shows its rows through a permutation, where rowIndexes[v] is the model row
 * shown at view row v. Subclasses implement value access and editability in model rows. The final
 * view-facing methods translate each view row through toModelRow first. sortByColumn resets the
 * permutation to identity and hands it to a RowIndexSorter, which reorders it in place.
 */
package galronor.tools.sorting;

import galronor.config.ConfigBase;
import galronor.tools.ui.NamedTableModel;

import javax.swing.table.TableCellEditor;

public abstract class SortableTableModel extends NamedTableModel {
    private int rowIndexes[];
    private RowIndexSorter sorter;

    public final Object getValueAt(int row, int column) {
        return getModelValue(toModelRow(row), column);
    }

    public TableCellEditor getCellEditorForModel(int row, int column){
        return super.getCellEditor(row, column);
    }

    /**
     * This is final so the row is always mapped. Subclasses override getCellEditorForModel
     * instead, which receives the model row.
     */
    public final TableCellEditor getCellEditor(int row, int column){
        return getCellEditorForModel(toModelRow(row), column);
    }

    public abstract Object getModelValue(int row, int column);

    public final void setValueAt(Object value, int row, int column) {
        setModelValue(value, toModelRow(row), column);
        // Every edit fires a full data change, so the table refreshes all rows.
        fireTableDataChanged();
    }

    public abstract void setModelValue(Object value, int row, int column);

    public final boolean isCellEditable(int row, int column) {
        return isModelCellEditable(toModelRow(row), column);
    }

    public abstract boolean isModelCellEditable(int row, int column);

    public void sortByColumn(int column, boolean ascending) {
        if (sorter == null)
            sorter = new RowIndexSorter(this);
        // Each sort starts from model order rather than from the previous sort's order.
        resetRowIndexes();
        sorter.sortByColumn(column, ascending);
        fireTableDataChanged();
    }

    // view row -> model row mapping, rebuilt whenever the row count changes
    public int[] getRowIndexes() {
        int rowCount = getRowCount();
        // When the row count changes, the array is replaced and reset to identity, which discards
        // any sort.
        if (rowIndexes == null || rowIndexes.length != rowCount) {
            // The field must be assigned before resetRowIndexes runs, because that method calls
            // back into getRowIndexes and must find the matching length here.
            rowIndexes = new int[rowCount];
            resetRowIndexes();
            return rowIndexes;
        } else {
            return rowIndexes;
        }
    }

    private void resetRowIndexes() {
        int indexes[] = getRowIndexes();
        for (int i = 0; i < indexes.length; i++)
            indexes[i] = i;

    }

    public int[] toModelRows(int viewRows[]) {
        int indexes[] = getRowIndexes();
        int modelRows[] = new int[viewRows.length];
        for (int i = 0; i < viewRows.length; i++) {
            int viewRow = viewRows[i];
            if (viewRow < indexes.length)
                modelRows[i] = indexes[viewRow];
            else {
                int shorter[] = new int[modelRows.length - 1];
                System.arraycopy(modelRows, 0, shorter, 0, shorter.length);
                modelRows = shorter;
            }
        }

        // For example, indexes [2, 0, 1] and view rows [0, 2] map to [2, 1], which then sort to
        // [1, 2].
        sortIndexes(modelRows);
        return modelRows;
    }

    public int toModelRow(int viewRow) {
        int indexes[] = getRowIndexes();
        // A view row past the end is logged and read as model row 0.
        if (viewRow >= indexes.length) {
            ConfigBase.log("Bad index in SortableTableModel.getRealIndex(" + viewRow + ")...");
            return 0;
        } else {
            return indexes[viewRow];
        }
    }

    /**
     * SortableTable installs the sort header and click listener only when this returns true.
     */
    public boolean isSortable() {
        return true;
    }

    private void quickSort(int values[], int low, int high) {
        int left = low;
        int right = high;
        if (left >= right)
            return;
        if (left == right - 1) {
            if (values[left] > values[right]) {
                int tmp = values[left];
                values[left] = values[right];
                values[right] = tmp;
            }
            return;
        }
        int pivot = values[(low + high) / 2];
        // The pivot is parked at high during partitioning and then moved to its final slot at
        // right.
        values[(low + high) / 2] = values[high];
        values[high] = pivot;
        do {
            while (left < right && values[left] <= pivot) left++;
            for (; pivot <= values[right] && left < right; right--);
            if (left < right) {
                int tmp = values[left];
                values[left] = values[right];
                values[right] = tmp;
            }
        } while (left < right);
        values[high] = values[right];
        values[right] = pivot;
        quickSort(values, low, left - 1);
        quickSort(values, right + 1, high);
    }

    private void sortIndexes(int values[]) {
        quickSort(values, 0, values.length - 1);
    }
}
