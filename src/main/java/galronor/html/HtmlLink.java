package galronor.html;

import galronor.check.Preconditions;
import galronor.error.TranslatedException;

/**
 * This is a link to an HTML element.
 */
public class HtmlLink extends HtmlElement {

    /** The label. */
    private Object label;

    /** The target. */
    private HtmlElement target;

    /** Link an object. */
    public HtmlLink(Object label, HtmlElement target)
            throws TranslatedException {
        // No parent is given, so this link is its own parent (a root). Only the target sees it, by
        // way of addAnchor.
        Preconditions.ensure(target != null, "Need a linked object");
        Preconditions.ensure(label != null, "Need a name");
        this.target = target;
        this.label = label;
        // Registering the anchor makes the target wrap itself in a DIV whose id matches the href
        // below.
        this.target.addAnchor(this);
    }

    /**
     * Get the html code corresponging to this link.
     * 
     * @return html code.
     */
    public String toString() {
        // getName may create the target's name the first time, so the link and the DIV always use
        // the same value.
        return "<A href=\"#" + target.getName() + "\">" + label.toString()
                + "</A>";
    }

}
