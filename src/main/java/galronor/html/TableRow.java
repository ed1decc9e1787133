package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;
import galronor.tools.MathUtils;

import java.util.Vector;

/**
 * This is a row of an HTML table.
 */
public class TableRow extends HtmlElement {

    /** Row label. */
    private Object label;

    /** Cells of this row. */
    private Vector cells;

    /**
     * Instantiates a new table row.
     * 
     * @param parent
     *            the parent
     * @param label
     *            the label
     * @param cells
     *            the cells
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected TableRow(HtmlElement parent, Object label, Vector cells)
            throws TranslatedException {
        super(parent);
        // A null label is allowed; it just leaves out the label cell.
        Preconditions.ensure(cells != null, "Need a vector");
        this.label = label;
        // The vector is held by reference, so later changes by the caller show up in the output.
        this.cells = cells;
    }

    /**
     * Instantiates a new table row.
     * 
     * @param parent
     *            the parent
     * @param label
     *            the label
     * @param cells
     *            the cells
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected TableRow(HtmlElement parent, Object label, String[] cells)
            throws TranslatedException {
        super(parent);
        int i;
        Preconditions.ensure(cells != null, "Need an array");
        this.label = label;
        this.cells = new Vector();
        for (i = 0; i < cells.length; i++) {
            // The array is copied, so later changes to it do not affect the row.
            this.cells.addElement(cells[i]);
        }
    }

    /**
     * Return the HTML code of this row.
     * 
     * @return the HTML code.
     */
    public String toString() {
        int cnt;
        String result;
        result = "<TR>" +

        // Label of the row
                (label != null ? ("<TD><B>" + label.toString() + "</B></TD>")
                        : "");

        // Add informations now
        for (cnt = 0; cnt < cells.size(); cnt++) {
            result += cellHtml(cnt);
        }
        return result + "</TR>";
    }

    /**
     * Gets the cell count.
     * 
     * @return the cell count
     */
    protected int cellCount() {
        return cells.size();
    }

    /**
     * Cell html.
     * 
     * @param index
     *            the index
     * 
     * @return the string
     */
    protected String cellHtml(int index) {
        Object value;
        value = cells.elementAt(index);
        if (value instanceof Double) {
            // The number of decimals comes from the parent, as Table.setDecimals stores it.
            value = new Double(MathUtils.roundUp(((Double) value).doubleValue(), parent.decimals));
        }
        // This throws NullPointerException for a null cell value.
        return "<TD><FONT size=\"-1\">" + value.toString() + "</FONT></TD>";
    }

    /**
     * Return the vertical label of this row.
     * 
     * @return the label
     */
    protected Object getLabel() {
        return label;
    }
}
