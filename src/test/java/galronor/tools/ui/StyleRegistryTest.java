/*
 * Checks a style registry whose subclass declares its styles in defineStyles. Each style is
 * expected to give HTML begin and end tags and a Swing style that applies the same bold and colour
 * to a document the registry creates.
 */
package galronor.tools.ui;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class StyleRegistryTest {

	static class Styles extends StyleRegistry {
		protected void defineStyles() {
			// Per the assertions, the two flags turn on bold and italic, and the colours follow
			// them. This style gives <B><I> tags and a red foreground.
			defineStyle("title", true, true, Color.white, Color.red);
			defineStyle("note", false, true, new Color(10, 200, 0));
			defineStyle("shadow", false, false, Color.gray, Color.BLACK);
			defineStyle("plain", false, false, Color.BLACK);
		}
	}

	@Test
	public void givesStyledDocumentsAndTheHtmlOfEachStyle() throws Exception {
		Styles styles = new Styles();
		assertEquals("<FONT COLOR=\"#ff0000\"><B><I>", styles.getHtml("title").getBegin());
		// The end tags close in the reverse order of the begin tags, so the HTML nests properly.
		assertEquals("</I></B></FONT>", styles.getHtml("title").getEnd());
		// The single colour (10, 200, 0) is written as the hex digits 0a, c8 and 00.
		assertEquals("<FONT COLOR=\"#0ac800\"><I>", styles.getHtml("note").getBegin());
		assertEquals("<FONT COLOR=\"#808080\">", styles.getHtml("shadow").getBegin());
		assertEquals("<FONT COLOR=\"#000000\">", styles.getHtml("plain").getBegin());
		DefaultStyledDocument doc = styles.createDocument();
		doc.insertString(0, "Sa", styles.getStyle("title"));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
		assertEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes()));
	}
}
