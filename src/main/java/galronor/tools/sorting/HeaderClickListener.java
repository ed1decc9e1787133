/*
 * Turns a header click into a sort. The clicked view column's arrow state is flipped in the shared
 * SortHeaderRenderer. The SortableTableModel then sorts by the matching model column, in the
 * direction that state now holds.
 */
package galronor.tools.sorting;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class HeaderClickListener extends MouseAdapter {
    private JTableHeader header;
    private SortHeaderRenderer renderer;

    public HeaderClickListener(JTableHeader header,
                               SortHeaderRenderer renderer) {
        this.header = header;
        this.renderer = renderer;
    }

    public void mouseClicked(MouseEvent event) {
        sortColumn(event);
        clearSort(event);
    }

    private void sortColumn(MouseEvent event) {
        int column = header.columnAtPoint(event.getPoint());
        if (column == -1)
            return;
        // The renderer keys its state by view column, and only the model sort takes the model
        // index.
        int modelColumn = header.getTable().convertColumnIndexToModel(column);
        renderer.setPressedColumn(column);
        renderer.toggleSortState(column);
        header.repaint();
        // Ending the edit first writes its value to the row being edited before the rows are
        // reordered.
        if (header.getTable().isEditing())
            header.getTable().getCellEditor().stopCellEditing();
        // The table model must be a SortableTableModel, or the cast throws.
        boolean ascending = SortHeaderRenderer.ASCENDING_STATE == renderer.getSortState(column);
        ((SortableTableModel)header.getTable().getModel()).sortByColumn(modelColumn, ascending);
    }

    private void clearSort(MouseEvent event) {
        renderer.setPressedColumn(-1);
        header.repaint();
    }
}
