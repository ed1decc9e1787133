package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;

/**
 * A node of text.
 */
public class TextNode extends HtmlElement {

    /** The text. */
    private String text;

    /**
     * Instantiates a new text node.
     * 
     * @param parent
     *            the parent
     * @param text
     *            the text
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected TextNode(HtmlElement parent, String text)
            throws TranslatedException {
        super(parent);
        // The text is emitted without escaping.
        Preconditions.ensure(text != null, "Need a text");
        this.text = text;
    }

    /**
     * Gets the html string corresponding to the text.
     * 
     * @return a string
     */
    public String toString() {
        return text;
    }
}
