import galronor.config.ConfigBase;
import galronor.config.ProjectConfig;
import galronor.html.Chapter;
import galronor.html.HtmlDocument;
import galronor.html.Table;
import galronor.tools.SingleSeriesGraph;

import java.util.Vector;

/**
 * The galronor library's example: a small HTML report with a chapter, a paragraph, a table and a
 * graph, written to a temporary file whose path is printed. See the README for the command.
 */
public class ReportExample {
	public static void main(String[] args) throws Exception {
		// Only the construction matters here: the configuration object is kept nowhere, and it
		// must exist before ConfigBase is used below.
		new ProjectConfig(new String[0], "Report.config", "Report") {};
		ConfigBase.setOutputImageDirectory(ConfigBase.getTemporaryDirectory().getAbsolutePath());

		HtmlDocument doc = new HtmlDocument("Tampura strings");
		Chapter chapter = doc.addChapter("Tuning");
		chapter.addParagraph("Frequencies of the strings, tuned on Sa = 146.83 Hz.");
		Table table = chapter.addTable("Strings");
		table.setDecimals(2);
		SingleSeriesGraph graph = new SingleSeriesGraph("Frequencies", "String", "", "Frequency", "Hz");
		double[] ratios = { 1.5, 2, 2, 1 };
		for (int i = 0; i < ratios.length; i++) {
			// The fourth string is halved, an octave below Sa: 146.83 * 1.5 = 220.245, 146.83 * 2
			// = 293.66 twice, and 146.83 / 2 = 73.415.
			double hz = 146.83 * ratios[i] / (i == 3 ? 2 : 1);
			Vector cells = new Vector();
			cells.addElement(Double.valueOf(hz));
			table.addRow("String " + (i + 1), cells);
			graph.addPoint(i + 1, hz);
		}
		chapter.addGraph(graph);
		System.out.println(doc.writeToTempFile(ConfigBase.getTemporaryDirectory(), "ReportExample"));
	}
}
