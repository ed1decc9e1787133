package galronor.html;

import galronor.check.Preconditions;
import galronor.error.ErrorHandler;
import galronor.error.TranslatedException;

import java.util.Vector;

/**
 * An element of an HTML document.
 */
public abstract class HtmlElement {
    
    /** The parent element; the root element is its own parent. */
    protected HtmlElement parent;

    /**
     * Get a string representation of an html element and its children.
     * 
     * @return a html string.
     */
    public String toString() {
        String result;
        result = "";
        // The DIV wrapper is only written when some HtmlLink targets this element, so that "#name"
        // in the link has an id to resolve to.
        if (anchors.size() > 0) {
            result += "<DIV id=\"" + getName() + "\">";
        }
        for (int i = 0; i < children.size(); i++) {
            // Children are held as Object, so any addChild argument is rendered through its own
            // toString.
            result += children.elementAt(i).toString();
        }
        if (anchors.size() > 0) {
            result += "</DIV>";
        }
        return result;
    }

    /** Number of decimals shown for decimal values. */
    protected int decimals = 2;

    /** The children html elements. */
    private Vector children = new Vector();

    /** The anchors. */
    protected Vector anchors = new Vector();

    /** The name. */
    private String name = null;

    /**
     * Create a root html element.
     */
    protected HtmlElement() {
        // The root is its own parent; the recursive methods stop at this self-reference, so no
        // other element may set parent to itself.
        parent = this;
    }

    /**
     * Create a new HTML element, is has a parent.
     * 
     * @param parent
     *            the parent
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected HtmlElement(HtmlElement parent) throws TranslatedException {
        Preconditions.ensure(parent != null, "Need a parent");
        this.parent = parent;
    }

    /**
     * Add a child to this html element.
     * 
     * @param element
     *            the element
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected void addChild(Object element) throws TranslatedException {
        Preconditions.ensure(element != null, "Need a real object");
        // Duplicates are not rejected; adding the same element twice renders it twice.
        children.addElement(element);
    }

    /**
     * Removes the child.
     * 
     * @param element
     *            the element
     * 
     * @throws TranslatedException
     *             the JAPC exception
     */
    protected void removeChild(Object element) throws TranslatedException {
        Preconditions.ensure(element != null, "Need a real object");
        // Only the first equal occurrence is removed. A missing element is ignored without error.
        children.remove(element);
    }

    /**
     * Return the number of children.
     * 
     * @return a positive integer
     */
    protected int childCount() {
        return children.size();
    }

    /**
     * Return the n-th child.
     * 
     * @param index
     *            index of the child
     * 
     * @return the html element found
     */
    protected HtmlElement childAt(int index) {
        // This throws ClassCastException if a non-HtmlElement was added, and
        // ArrayIndexOutOfBoundsException for a bad index.
        return (HtmlElement) children.elementAt(index);
    }

    /**
     * Get the chapter number of the html element.
     * 
     * @return the number of the chapter.
     */
    protected String chapterNumber() {
        // A plain element has no number of its own, so it reports its parent's number.
        if (this == parent) {
            return "";
        } else {
            return parent.chapterNumber();
        }
    }

    /**
     * Return the position of chapter "obj" in branch "this".
     * 
     * @param obj
     *            the object
     * 
     * @return the index found
     */
    protected int indexOfChapter(Chapter obj) {
        int index;
        Object child;
        /* Search for the Chapter in index of children */
        index = 0;
        // The index is 1-based and counts only Chapter children. For example, children [Paragraph,
        // Chapter A, Table, Chapter B] give B the index 2.
        for (int i = 0; i < children.size(); i++) {
            child = children.elementAt(i);
            if (child instanceof Chapter) {
                index++;
                if (child == obj) {
                    return index;
                }
            }
        }
        // If obj is not a child, this returns the total number of chapters, not an error value.
        return index;
    }

    /**
     * Gets the depth of the html element.
     * 
     * @return The depth home is 0, children of home are 1, ...
     */
    protected int depth() {
        // A non-chapter element does not add a level, so it reports its parent's depth.
        if (this == parent) {
            return 0;
        } else {
            return parent.depth();
        }
    }

    /**
     * Return links to the chapters, relative to the given file.
     * 
     * @param file
     *            file relative to the HTML root directory.
     * 
     * @return The html string containing the links.
     */
    protected String toChapterLinks(String file) {
        String result;
        result = "";
        for (int i = 0; i < children.size(); i++) {
            // These casts assume every child is an HtmlElement.
            result += ((HtmlElement) children.elementAt(i))
                    .toChapterLinks(file);
        }
        return result;
    }

    /**
     * JavaHelp Map Entries.
     * 
     * @param file
     *            file relative to the HTML root directory.
     * 
     * @return The java help entries a map.
     */
    protected String helpMapEntries(String file) {
        String result;
        result = "";
        for (int i = 0; i < children.size(); i++) {
            result += ((HtmlElement) children.elementAt(i))
                    .helpMapEntries(file);
        }
        return result;
    }

    /**
     * JavaHelp table of contents.
     * 
     * @param file
     *            the file
     * 
     * @return the string
     * 
     * @throws Exception
     *             the exception
     */
    protected String tocEntries(String file) throws Exception {
        String result;
        result = "";
        for (int i = 0; i < children.size(); i++) {
            result += ((HtmlElement) children.elementAt(i)).tocEntries(file);
        }
        return result;
    }

    /**
     * Adds a new link to an HTML anchor.
     * 
     * @param link
     *            the link
     */
    protected void addAnchor(HtmlLink link) {
        anchors.addElement(link);
    }

    /**
     * Sets the name of this object.
     * 
     * @param name
     *            the new name
     */
    protected void setName(String name) {
        try {
            // A second call only reports the failure through ErrorHandler; the assignment below
            // still runs and overwrites the name.
            Preconditions.ensure(this.name == null, "Cannot change the name");
        } catch (TranslatedException e) {
            ErrorHandler.handleIn(null, e);
        }
        this.name = name;
    }

    /**
     * Retuns the name of this html element. If no name is given right now, it
     * is created automatically and returned.
     * 
     * @return The name of the html element.
     */
    protected String getName() {
        if (name == null)
            setName(super.toString());
        return name;
    }
}
