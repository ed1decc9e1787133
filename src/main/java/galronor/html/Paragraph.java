package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;

/**
 * A paragraph html element.
 */
public class Paragraph extends HtmlElement {

    /** The text. */
    private String text;

    /**
     * If true, the HTML characters of the text are escaped.
     */
    private boolean escapeHtml = true;

    /**
     * Create a paragraph containing this text.
     * 
     * @param parent
     *            the parent
     * @param text
     *            the text of the paragraph
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected Paragraph(HtmlElement parent, String text)
            throws TranslatedException {
        super(parent);
        Preconditions.ensure(text != null, "Need a text");
        this.text = text;
    }

    /**
     * Instantiates a new paragraph.
     * 
     * @param parent
     *            the parent
     * @param text
     *            the text
     * @param escapeHtml
     *            the escape html
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected Paragraph(HtmlElement parent, String text, boolean escapeHtml)
            throws TranslatedException {
        this(parent, text);
        this.escapeHtml = escapeHtml;
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#toString()
     */
    public String toString() {
        if (escapeHtml) {
            // Ampersands and angle brackets are escaped; quotes pass through unchanged.
            return "<P>" + text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
                    + "</P>";
        } else {
            return "<P>" + text + "</P>";
        }
    }
}
