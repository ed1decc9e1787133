package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * An HTML table. Children are rows.
 */
public class Table extends HtmlElement {

    /** Title of the table. */
    private String title;

    /**
     * If headerEnabled, align the headers of table.
     */
    private boolean headerEnabled = false;

    /**
     * Instantiates a new table.
     * 
     * @param parent
     *            the parent
     * @param title
     *            the title
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected Table(HtmlElement parent, String title) throws TranslatedException {
        super(parent);
        // A table title must be neither null nor empty.
        Preconditions.ensure(title != null && title.length() > 0, "Need a table title");
        this.title = title;
    }

    /**
     * Gets the html code corresponding to this table.
     * 
     * @return the html string.
     */
    public String toString() {
        int cnt, ptr;
        String result;
        TableRow row;

        // Print the header
        result = "<P><U><B>" + title + "</B></U></P>" + "<TABLE border=1 cellspacing=1 cellpadding=1>";

        // In transposed mode each TableRow becomes a column: the labels form the first row, and
        // ptr becomes the longest row length.
        if (headerEnabled) {
            // Table has an header, lines are columns; a link target gets its id as the other tables do
            if (anchors.size() > 0) {
                result += "<DIV id=\"" + getName() + "\">";
            }
            result += "<TR>";
            ptr = 0;
            for (cnt = 0; cnt < childCount(); cnt++) {
                row = (TableRow) childAt(cnt);
                if (row.cellCount() > ptr) {
                    ptr = row.cellCount();
                }
                result += row.getLabel() != null ? ("<TD><B>" + row.getLabel() + "</B></TD>") : "<TD>&nbsp;</TD>";
            }
            result += "</TR>";
            // Each column is a row
            for (cnt = 0; cnt < ptr; cnt++) { // Go thru the
                // values
                result += "<TR>";
                for (int rowPtr = 0; rowPtr < childCount(); rowPtr++) {
                    row = (TableRow) childAt(rowPtr);
                    // Shorter rows are padded with blank cells, so every output row has childCount
                    // cells.
                    if (row.cellCount() <= cnt) {
                        // Fill with blank
                        result += "<TD>&nbsp;</TD>";
                    } else {
                        result += row.cellHtml(cnt);
                    }
                }
                result += "</TR>";
            }
            if (anchors.size() > 0) {
                result += "</DIV>";
            }
        } else {
            // Table has no header. Put the table data without
            // white lines
            result += super.toString();
        }
        result += "</TABLE>";

        // Every render prints the full HTML to stdout.
        System.out.println("TABLE:" + result);
        return result;
    }

    /**
     * Makes the header of the table clear and column based.
     */
    public void enableHeader() {
        headerEnabled = true;
    }

    /**
     * Add a row to this table.
     * 
     * @param label
     *            label of the row
     * @param atts
     *            values of this row
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addRow(Object label, Vector atts) throws TranslatedException {
        addChild(new TableRow(this, label, atts));
    }

    /**
     * Adds the row.
     * 
     * @param label
     *            the label
     * @param atts
     *            the atts
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addRow(String label, Vector atts) throws TranslatedException {
        addChild(new TableRow(this, label, atts));
    }

    /**
     * Adds a row. Please verify that correct informations are added.
     * 
     * @param label
     *            the label
     * @param atts
     *            the atts
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addRow(Object label, String[] atts) throws TranslatedException {
        addChild(new TableRow(this, label, atts));
    }

    /**
     * Add a row. Please verify that correct informations are added.
     * 
     * @param label
     *            the label
     * @param atts
     *            the atts
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addRow(String label, String[] atts) throws TranslatedException {
        addChild(new TableRow(this, label, atts));
    }

    /**
     * Sets the decimals.
     * 
     * @param digits
     *            the new decimals
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void setDecimals(int digits) throws TranslatedException {
        Preconditions.ensure(digits >= 0, "The decimal number must be a positive integer");
        decimals = digits;
    }

    /**
     * Add a table model.
     * 
     * @param model
     *            the model
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addTableModel(TableModel model) throws TranslatedException {
        int cnt, j;
        Vector vect;
        for (j = 0; j < model.getColumnCount(); j++) {
            vect = new Vector();
            for (cnt = 0; cnt < model.getRowCount(); cnt++) {
                vect.addElement(model.getValueAt(cnt, j));
            }
            // Each model column becomes one row labelled with the column name, so the model is
            // transposed.
            addRow(model.getColumnName(j), vect);
        }
    }
}
