package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;

/**
 * An HTML image.
 */
public class ImageElement extends HtmlElement {
    
    /** The file name and the legend. */
    private String fileName, legend;

    /** The width and the height. */
    private int width = -1, height = -1;

    /**
     * Instantiates a new image element.
     * 
     * @param parent
     *            the parent
     * @param fileName
     *            the file name
     * @param legend
     *            the legend
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected ImageElement(HtmlElement parent, String fileName, String legend)
            throws TranslatedException {
        // The parent check in the superclass runs first, so a null parent is reported before a
        // null file name or legend.
        super(parent);
        Preconditions.ensure(fileName != null, "Need a file name");
        Preconditions.ensure(legend != null, "Need a legend");
        this.fileName = fileName;
        this.legend = legend;
    }

    /**
     * Instantiates a new image element.
     * 
     * @param parent
     *            the parent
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
    protected ImageElement(HtmlElement parent, String fileName, String legend,
            int width, int height) throws TranslatedException {
        // The null checks run before the size is stored. A width or height of -1 means "omit the
        // attribute"; any other value, including 0 or a negative, is written as given.
        this(parent, fileName, legend);
        this.height = height;
        this.width = width;
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#toString()
     */
    public String toString() {
        String widthS, heightS;
        // The -1 sentinel leaves the attribute out, so the browser uses the image's natural size.
        widthS = width == -1 ? "" : " width=\"" + width + "\"";
        heightS = height == -1 ? "" : " height=\"" + height + "\"";
        return "<IMG src=\"file://localhost/" + fileName + "\" alt=\"" + legend
                + "\"" + widthS + heightS + ">";
    }
}
