package galronor.html;

import galronor.error.TranslatedException;
import galronor.tools.MultiSeriesGraph;
import galronor.tools.SingleSeriesGraph;

import java.io.IOException;

/**
 * An HTML document is composed of various container elements.
 */
public abstract class HtmlContainer extends HtmlElement {

    /**
     * Create a root container.
     */
    protected HtmlContainer() {
    }

    /**
     * Create a new container, with a parent.
     * 
     * @param parent
     *            the parent
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected HtmlContainer(HtmlElement parent) throws TranslatedException {
        // Passes the parent on so the non-null check runs.
        super(parent);
    }

    /**
     * Adds a chapter.
     * 
     * @param title
     *            the title
     * 
     * @return the chapter
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public Chapter addChapter(String title) throws TranslatedException {
        Chapter result;
        // The chapter gets this container as its parent and is then appended. Its number therefore
        // depends on how many chapters were added before it.
        result = new Chapter(this, title);
        addChild(result);
        return result;
    }

    /**
     * Remove an already generated chapter.
     * 
     * @param chapter
     *            the chapter
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected void removeChapter(Chapter chapter) throws TranslatedException {
        removeChild(chapter);
    }

    /**
     * Add a paragraph in this document (Uses special HTML caracters).
     * 
     * @param text
     *            the text
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addParagraph(String text) throws TranslatedException {
        // The default constructor escapes < and > in the text.
        addChild(new Paragraph(this, text));
    }

    /**
     * Add a paragraph in this document (But do not use HTML caracters).
     * 
     * @param text
     *            the text
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addRawParagraph(String text) throws TranslatedException {
        // The text is emitted as-is, so it must already be valid HTML.
        addChild(new Paragraph(this, text, false));
    }

    /**
     * Add an image in this document.
     * 
     * @param fileName
     *            the file name
     * @param legend
     *            the legend
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addImage(String fileName, String legend)
            throws TranslatedException {
        // Width and height stay -1, so no size attributes are written.
        addChild(new ImageElement(this, fileName, legend));
    }

    /**
     * Add an image in this document.
     * 
     * @param fileName
     *            the file name
     * @param legend
     *            the legend
     * @param width
     *            the width
     * @param height
     *            the height
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public void addImage(String fileName, String legend, int width, int height)
            throws TranslatedException {
        addChild(new ImageElement(this, fileName, legend, width, height));
    }

    /**
     * Add a table in this document.
     * 
     * @param title
     *            the title
     * 
     * @return the table
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    public Table addTable(String title) throws TranslatedException {
        Table result;
        result = new Table(this, title);
        addChild(result);
        return result;
    }

    /**
     * Add a graph in this document.
     * 
     * @param graph
     *            the graph
     * 
     * @return the graph
     * 
     * @throws IOException
     *             the IO exception
     * @throws TranslatedException
     *             the JAPC exception
     */
    public Graph addGraph(SingleSeriesGraph graph) throws IOException,
            TranslatedException {
        // The Graph constructor writes the image file, so adding a graph can throw IOException.
        Graph g = new Graph(this, graph);
        addChild(g);
        return g;
    }

    /**
     * Adds the graph.
     * 
     * @param graph
     *            the graph
     * 
     * @return the graph
     * 
     * @throws IOException
     *             the IO exception
     * @throws TranslatedException
     *             the JAPC exception
     */
    public Graph addGraph(MultiSeriesGraph graph) throws IOException,
            TranslatedException {
        // Only the image is rendered for a multi-series graph; no data table is built.
        Graph g = new Graph(this, graph);
        addChild(g);
        return g;
    }
}
