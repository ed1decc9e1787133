/*
 * Base for a set of named text styles. The constructor creates NORMAL from the context's default
 * style, then calls the subclass's defineStyles, where each defineStyle registers a Swing Style
 * and a matching HtmlMarkup pair under the same name. createDocument makes styled documents on
 * this context with NORMAL as the logical style, and getStyle and getHtml look entries up by name.
 */
package galronor.tools.ui;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

// styles
public abstract class StyleRegistry
{
	public static final String NORMAL = "normal";
    private final StyleContext context = new StyleContext();
    private final Hashtable styles = new Hashtable();
    private final Hashtable htmlMarkups = new Hashtable();

    protected StyleRegistry()
    {
        Style root = context.getStyle("default");
        styles.put(NORMAL, context.addStyle(NORMAL, root));
        // defineStyles runs inside this constructor, before any subclass field initializers, so it
        // must not rely on subclass fields.
        defineStyles();
    }

    protected abstract void defineStyles();

    protected final void defineStyle(String text,
    								boolean bold,
    								boolean italics,
    								Color background,
    								Color foreground
    	)
    {
        // Styles get no parent, so they do not inherit NORMAL's attributes; a repeated name
        // replaces the earlier entry in both tables.
        Style style = context.addStyle(text, null);
        StyleConstants.setItalic(style, italics);
        StyleConstants.setBold(style, bold);
        if(foreground != null)
            StyleConstants.setForeground(style, foreground);
        if(background != null)
            StyleConstants.setBackground(style, background);
        styles.put(style.getName(), style);
        
        String beginHtmlMarkup	= "";
        String endHtmlMarkup	= "";
        
        if(italics) {
        	beginHtmlMarkup = "<I>" + beginHtmlMarkup;
        	endHtmlMarkup += "</I>";
        }
        if(bold) {
        	beginHtmlMarkup = "<B>" + beginHtmlMarkup;
        	endHtmlMarkup += "</B>";
        }
        // Background has no HTML form of its own; it only enters the colour choice through toHex.
        if(foreground != null) {
        	beginHtmlMarkup = "<FONT COLOR=\""+
        		"#" + toHex(background, foreground)+ "\">"
        		+ beginHtmlMarkup;
        	
        	endHtmlMarkup += "</FONT>";
        }
        htmlMarkups.put(style.getName(), new HtmlMarkup(beginHtmlMarkup, endHtmlMarkup));
    }

    // black is replaced by the background color
    private static String toHex(Color background, Color foreground) {
		// Compared by identity, so only the Color.BLACK constant is replaced; with no background
		// it stays black.
		if (foreground == Color.BLACK && background != null) foreground = background;
		// Each channel is padded to two hex digits: Color(10, 200, 5) gives 0ac805.
		String answer = "";
		int red = foreground.getRed();
		if (red < 16) answer += "0";
		answer += Integer.toString(red, 16);

		int green = foreground.getGreen();
		if (green < 16) answer += "0";
		answer += Integer.toString(green, 16);

		int blue = foreground.getBlue();
		if (blue < 16) answer += "0";
		answer += Integer.toString(blue, 16);

		return answer;
   }


	protected final void defineStyle(String text, boolean bold, boolean italics, Color foreground)
	{
		defineStyle(text, bold, italics, null, foreground);
	}

	public final DefaultStyledDocument createDocument()
    {
        // Documents use this registry's StyleContext, so its named styles resolve in them; the
        // end-of-line property is set to a single newline.
        DefaultStyledDocument doc = new DefaultStyledDocument(context);
        doc.putProperty("__EndOfLine__", "\n");
        doc.setLogicalStyle(0, getStyle(NORMAL));
        return doc;
    }

    public final StyleContext getContext()
    {
        return context;
    }

    public final Style getStyle(String name)
    {
        // Returns null for a name that was never defined.
        return (Style)styles.get(name);
    }

    public final HtmlMarkup getHtml(String name)
    {
        // NORMAL has a Style but no markup, so this returns null for it, as for unknown names.
        return (HtmlMarkup)htmlMarkups.get(name);
    }
}
