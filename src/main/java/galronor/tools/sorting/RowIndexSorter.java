/*
 * Sorts the model's view-to-model row permutation in place by the values in one column, with a
 * recursive quick sort that reads cells through getModelValue. The array it sorts is the one
 * getRowIndexes returns, so the model sees the new order with no copy back. compareValues puts
 * nulls first and picks a comparison by the runtime type of the first value. Descending order
 * comes from swapping the two arguments.
 */
package galronor.tools.sorting;

import java.util.Date;

public final class RowIndexSorter{
    SortableTableModel model;

    public RowIndexSorter(SortableTableModel model) {
        this.model = model;
    }

    public void sortByColumn(int column, boolean ascending) {
        sortRows(column, ascending);
    }

    public void sortRows(int column, boolean ascending) {
        model.getRowCount();
        int indexes[] = model.getRowIndexes();
        // With zero rows, high is -1, so quickSort does nothing.
        quickSort(indexes, column, 0, indexes.length - 1, ascending);
    }

    private void swap(int indexes[], int i, int j) {
        int tmp = indexes[i];
        indexes[i] = indexes[j];
        indexes[j] = tmp;
    }

    private Object rowValue(int indexes[], int position, int column) {
        return modelValue(indexes[position], column);
    }

    private Object modelValue(int row, int column) {
        return model.getModelValue(row, column);
    }

    private int compareRowPair(int indexes[], int column, int first, int second, boolean ascending) {
        return compareRowsInColumnDirected(column, indexes[first], indexes[second], ascending);
    }

    private int compareRowsInColumnDirected(int column, int row1, int row2,
                                            boolean ascending) {
        if (ascending)
            return compareRowsInColumn(column, row1, row2);
        else
            return compareRowsInColumn(column, row2, row1);
    }

    private int compareOrdered(Object value1, Object value2, boolean ascending) {
        if (ascending)
            return compareValues(value1, value2);
        else
            return compareValues(value2, value1);
    }

    private int compareRowsInColumn(int column, int row1, int row2) {
        return compareValues(modelValue(row1, column), modelValue(row2, column));
    }

    /**
     * Null ties with null and sorts before any value. Strings use compareTo, so "B" comes before
     * "a".
     */
    private int compareValues(Object value1, Object value2) {
        if (value1 == null && value2 == null)
            return 0;
        if (value1 == null)
            return -1;
        if (value2 == null)
            return 1;
        if (value1.getClass() == String.class)
            return value1.toString().compareTo(value2.toString());
        if(Number.class.isAssignableFrom(value1.getClass())) {
            return compareNumbers((Number)value1, (Number)value2);
        }
        if (value2.getClass() == Boolean.class)
            return compareBooleans((Boolean)value1, (Boolean)value2);
        if (value1.getClass() == Date.class)
            return compareDates((Date)value1, (Date)value2);
        else
            return value1.toString().compareTo(value2.toString());
    }

    /**
     * Mixed number types compare by double value, so Integer 3 against Double 2.5 gives 3.0 > 2.5
     * and returns 1.
     */
    private int compareNumbers(Number number1, Number number2) {
        double value1 = number1.doubleValue();
        double value2 = number2.doubleValue();
        if (value1 < value2)
            return -1;
        return value1 > value2 ? 1 : 0;
    }

    private int compareDates(Date date1, Date date2) {
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        if (time1 < time2)
            return -1;
        return time1 > time2 ? 1 : 0;
    }

    private int compareBooleans(Boolean boolean1, Boolean boolean2) {
        boolean value = boolean1.booleanValue();
        if (value == boolean2.booleanValue())
            return 0;
        // The values differ here, so true gives 1 and false gives -1, which puts false first.
        return value ? 1 : -1;
    }

    /**
     * Hoare-style partition around the value at the middle position, read once before any index
     * moves. When ascending is false, compareOrdered swaps its arguments, so larger values count
     * as smaller and gather on the left. Column values 1, 3, 2 end up in the order 3, 2, 1.
     */
    private void quickSort(int indexes[], int column, int low, int high, boolean ascending) {
        int left = low;
        int right = high;
        if (high > low) {
            Object pivot = modelValue(indexes[(low + high) / 2], column);
            while(left <= right) {
                // The bounds left < high and right > low keep both scans inside the range even
                // when every value ties with the pivot.
                for (; left < high && compareOrdered(modelValue(indexes[left], column), pivot, ascending) < 0; left++);
                for (; right > low && compareOrdered(modelValue(indexes[right], column), pivot, ascending) > 0; right--);
                if (left <= right) {
                    swap(indexes, left, right);
                    left++;
                    right--;
                }
            }

            // Once the scans cross, low..right holds values not after the pivot and left..high
            // holds values not before it. Each side recurses only if it has two or more entries.
            if (low < right)
                quickSort(indexes, column, low, right, ascending);
            if (left < high)
                quickSort(indexes, column, left, high, ascending);
        }
    }
}
