package galronor.html;

import galronor.config.ConfigBase;
import galronor.check.Preconditions;
import galronor.error.TranslatedException;

/**
 * An html chapter.
 */
public class Chapter extends HtmlContainer {

    /** The title. */
    private String title;

    /**
     * Instantiates a new chapter.
     * 
     * @param parent
     *            the parent chapter
     * @param title
     *            the title of the chapter
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected Chapter(HtmlElement parent, String title)
            throws TranslatedException {
        super(parent);
        // A chapter title must be neither null nor empty.
        Preconditions.ensure((title != null) && (title.length() > 0),
                "Need a chapter title");
        this.title = title;
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#toString()
     */
    public String toString() {
        return chapterHeader() + super.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#chapterNumber()
     */
    protected String chapterNumber() {
        String parentNumber;
        if (this == parent) {
            return "";
        } else {
            /* Find the chapter number I have, relative to my parent */
            parentNumber = parent.chapterNumber();
            // This builds a hyphen-joined path. For example, the second chapter inside the
            // top-level chapter 3 is "3-2", and top-level chapters have no prefix.
            return (parentNumber.length() == 0 ? ""
                    : (parentNumber +
                                            "-"))
                    + String.valueOf(parent.indexOfChapter(this));
        }
    }

    /**
     * Return the chapter header of this chapter.
     * 
     * @return the chapter header
     */
    protected String chapterHeader() {
        // The number and depth are worked out again for each use. Depth 1 gives <H1>, and the
        // root's direct chapters are at depth 1.
        return ("<H" + depth() + " id=\"chap" + chapterNumber() + "\">" +
                    "<A name=\"" + getName() + "\">" + chapterNumber() +
                    "&nbsp;&nbsp;" + title + "</A></H" + depth() + ">\n");
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#depth()
     */
    protected int depth() {
        if (this == parent) {
            return 0;
        } else {
            // Only chapter nesting adds a level; plain elements in between pass their parent's
            // depth through unchanged.
            return parent.depth() + 1;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#toChapterLinks(java.lang.String)
     */
    protected String toChapterLinks(String file) {
        String result;
        int indent;
        result = "";
        // Adds three non-breaking spaces for each level of depth, so a depth-2 chapter is indented
        // by six.
        for (indent = depth(); indent > 0; indent--) {
            result += "&nbsp;&nbsp;&nbsp;";
        }
        result += "<A href=\"" + file + "#" + getName() + "\">" +

        chapterNumber() + "-" + title + "</A><BR>\n" +

        super.toChapterLinks(file);
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#helpMapEntries(java.lang.String)
     */
    protected String helpMapEntries(String file) {
        // The map id "chap"+number matches the id that chapterHeader writes.
        return "<mapID target=\"chap" + chapterNumber() + "\" url=\"" +
                file +
                "\" />\n" +
                super.helpMapEntries(file);
    }

    /*
     * (non-Javadoc)
     * 
     * @see galronor.html.HtmlElement#tocEntries(java.lang.String)
     */
    protected String tocEntries(String file) throws Exception {
        // Link to the HTML chapter, with its title and sub-chapters nested
        return "<tocitem target=\"chap" + chapterNumber() + "\" " +
                "image=\"" + ConfigBase.getImageURL("toc.gif") + "\" " + "text=\"" +
                title + "\">\n" + super.tocEntries(file) +
                "</tocitem>\n";
    }
}
