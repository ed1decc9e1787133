package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;
import galronor.tools.MultiSeriesGraph;
import galronor.tools.SingleSeriesGraph;
import galronor.translation.MessageCatalog;

import java.io.IOException;

/**
 * A wrapper class for adding a graph to a document.
 */
public class Graph extends HtmlElement {

    /** Basic graph properties. */
    private String imageFileName, caption;

    /** If tableEnabled, display graph data. */
    private boolean tableEnabled = true;

    /** The table of the graph data, built with a single-series graph. */
    private Table table = null;

    /**
     * Enables or disables the information table.
     * 
     * @param enabled
     *            the new table enabled
     */
    public void setTableEnabled(boolean enabled) throws TranslatedException {
        // The constructor always builds the table: turning it off takes it out of the graph,
        // turning it on again puts it back after the image.
        if (table != null && enabled != tableEnabled) {
            if (enabled)
                addChild(table);
            else
                removeChild(table);
        }
        tableEnabled = enabled;
    }

    /**
     * Instantiates a new graph.
     * 
     * @param parent
     *            the parent
     * @param graph
     *            the graph
     * 
     * @throws TranslatedException
     *             the JAPC exception
     * @throws IOException
     *             the IO exception
     */
    protected Graph(HtmlElement parent, SingleSeriesGraph graph)
            throws TranslatedException, IOException {
        super(parent);
        Preconditions.ensure(graph != null, "Need a graph object");
        /* Store the graph image */
        imageFileName = graph.saveDefaultImage();
        /* Add a text for expected values */
        if (tableEnabled) {
            // The table's parent is this graph's parent, not the graph, so decimals are read from
            // there.
            table = new Table(parent, MessageCatalog.TABLE_VALUES_TITLE);
            // More than 12 data points switches the table to the column layout.
            if (graph.getData().size() > 12) {
                table.enableHeader(); // Align column views
            }
            table.addRow(graph.getXLabel(), graph.getData());
            table.addRow(graph.getYLabel(), graph.getValues());
        }
        /* Add the graph to the document */
        addChild(new ImageElement(parent, imageFileName, graph.getName()));
        if (tableEnabled) {
            addChild(table);
        }
    }

    /**
     * Instantiates a new graph.
     * 
     * @param parent
     *            the parent
     * @param graph
     *            the graph
     * 
     * @throws TranslatedException
     *             the JAPC exception
     * @throws IOException
     *             the IO exception
     */
    protected Graph(HtmlElement parent, MultiSeriesGraph graph)
            throws TranslatedException, IOException {
        super(parent);
        Preconditions.ensure(graph != null, "Need a graph object");
        /* Store the graph image */
        imageFileName = graph.saveDefaultImage();
        /* Add the graph to the document */
        addChild(new ImageElement(parent, imageFileName, graph.getName()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#toString()
     */
    public String toString() {
        // Renders the image and, for a single-series graph, the table after it.
        return super.toString();
    }
}
