/*
 * Tests an HTML report built from nested chapters, paragraphs, images, tables, links and graphs.
 * Writing it to a temporary file must give numbered headings and a list of links, escape plain
 * text but not raw text, turn table models and header-enabled tables into rows, point links at
 * table anchors, and show a graph as an image plus a table of values.
 */
package galronor.html;

import static org.junit.Assert.*;

import galronor.config.ConfigBase;
import galronor.config.ProjectConfig;
import galronor.tools.SingleSeriesGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class HtmlDocumentTest {

	@Test
	public void writesNumberedChaptersTablesLinksAndGraphs() throws Exception {
		// An empty anonymous subclass is enough to set up the configuration the document needs.
		new ProjectConfig(new String[0], "Report.config", "Report") {};
		File dir = Files.createTempDirectory("report").toFile();
		// Graph images are saved into this directory.
		ConfigBase.setOutputImageDirectory(dir.getAbsolutePath());

		HtmlDocument doc = new HtmlDocument("Strings");
		Chapter tuning = doc.addChapter("Tuning");
		// Sa gets the heading number 2-1, so the first chapter added is numbered 2.
		Chapter sa = tuning.addChapter("Sa");
		// "<" is escaped on output and "é" stays as it is.
		sa.addParagraph("a < b, corde é");
		sa.addRawParagraph("<I>raw</I>");
		sa.addImage("img.png", "legend", 10, 20);
		Table lengths = sa.addTable("Lengths");
		lengths.setDecimals(3);
		Vector cells = new Vector();
		cells.addElement(new Double(3.14159));
		lengths.addRow("pi", cells);
		lengths.addRow("names", new String[]{"Sa", "Pa"});
		// Each column of the model becomes a row labelled with the column name, so row c2 holds 2.
		lengths.addTableModel(new DefaultTableModel(new Object[][]{{"1", "2"}}, new Object[]{"c1", "c2"}));
		Table columns = tuning.addTable("Columns");
		// With a header, each added row becomes a column headed by its label, and a shorter column
		// is filled with &nbsp;.
		columns.enableHeader();
		columns.addRow("a", new String[]{"1", "2"});
		columns.addRow("b", new String[]{"3"});
		// The link targets the id of the DIV that wraps the lengths table.
		tuning.addRawParagraph(new HtmlLink("see the lengths", lengths).toString());
		SingleSeriesGraph graph = new SingleSeriesGraph("Frequencies", "String", "", "Frequency", "Hz");
		graph.addPoint(1, 220.254);
		graph.addPoint(2, 293.66);
		// The graph adds a saved image and a values table that uses 2 decimals: 220.254 shows as
		// 220.25.
		tuning.addGraph(graph);

		String path = doc.writeToTempFile(dir, "tester");
		// Read as ISO-8859-1 so "é" compares as written.
		String html = new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
		assertTrue(html.contains("<title>Strings</title>"));
		assertTrue(html.contains("<H2 id=\"chap2-1\">"));
		assertTrue(html.contains("2-1&nbsp;&nbsp;Sa</A></H2>"));
		// the links list, in the body chapter
		assertTrue(html.contains("\">2-1-Sa</A>"));
		assertTrue(html.contains("<P>a &lt; b, corde é</P><P><I>raw</I></P>"));
		assertTrue(html.contains("<IMG src=\"file://localhost/img.png\" alt=\"legend\" width=\"10\" height=\"20\">"));
		assertTrue(html.contains("<TR><TD><B>pi</B></TD><TD><FONT size=\"-1\">3.142</FONT></TD></TR>"));
		assertTrue(html.contains("<TR><TD><B>c2</B></TD><TD><FONT size=\"-1\">2</FONT></TD></TR>"));
		assertTrue(html.contains("<TR><TD><B>a</B></TD><TD><B>b</B></TD></TR><TR><TD><FONT size=\"-1\">1</FONT></TD><TD><FONT size=\"-1\">3</FONT></TD></TR>"
				+ "<TR><TD><FONT size=\"-1\">2</FONT></TD><TD>&nbsp;</TD></TR>"));
		Matcher link = Pattern.compile("<A href=\"#([^\"]+)\">see the lengths</A>").matcher(html);
		assertTrue(link.find());
		assertTrue(html.contains("<DIV id=\"" + link.group(1) + "\"><TR><TD><B>pi"));
		assertTrue(html.contains("<IMG src=\"file://localhost/" + dir.getAbsolutePath() + "/AbstractGraphe2D-RESULT-"));
		// the graph's table of values has the default 2 decimals
		assertTrue(html.contains("<TD><B>Frequency (Hz)</B></TD><TD><FONT size=\"-1\">220.25</FONT></TD><TD><FONT size=\"-1\">293.66</FONT></TD>"));
		// rendered again, the document is the same, with one list of links
		assertEquals(html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")), doc.toString());
	}
}
