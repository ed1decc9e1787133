/*
 * Tests line and bar graphs by saving them as images and counting pixels. The axes, a tick and the
 * x label must be dark at fixed spots, and each series must show its own colour, with bars filling
 * far more than lines. Tick labels are checked on a mocked Graphics2D for their number of
 * decimals.
 */
package galronor.tools;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GraphImagesTest {

	/**
	 * One temporary directory, made when the class loads, holds every saved image.
	 */
	private static final String dir = tempDir();

	/**
	 * Wraps the checked exception so it can be used in a field initializer.
	 */
	private static String tempDir() {
		try {
			return Files.createTempDirectory("graphs").toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Selectors for count: only BLUE selects the blue channel, and any other non-DARK value
	 * selects red.
	 */
	private static final int DARK = -1, BLUE = 0, RED = 16;

	/** How many pixels of the image are dark, or where blue or red stands out */
	private static int count(BufferedImage image, int colour) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++) {
				int p = image.getRGB(x, y);
				int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
				int c = colour == BLUE ? b : r;
				// Dark means r + g + b below 300; a colour stands out when its channel beats green
				// and the other of red and blue by more than 60.
				if (colour == DARK ? r + g + b < 300 : c > g + 60 && c > (colour == BLUE ? r : b) + 60)
					n++;
			}
		return n;
	}

	/**
	 * Saves at 400 × 300, reads the file back and checks that the fixed spots of the axes, a tick
	 * and the x label hold dark pixels.
	 */
	private static BufferedImage render(AbstractGraph2D graph) throws Exception {
		graph.setSize(400, 300);
		BufferedImage image = ImageIO.read(new File(graph.saveImageIn(dir, "graph")));
		assertEquals(400, image.getWidth());
		// the y axis, the x axis and a tick below it
		assertTrue(count(image.getSubimage(79, 100, 3, 1), DARK) > 0);
		assertTrue(count(image.getSubimage(200, 219, 1, 3), DARK) > 0);
		assertTrue(count(image.getSubimage(79, 226, 3, 3), DARK) > 0);
		// the x label
		assertTrue(count(image.getSubimage(230, 265, 30, 20), DARK) > 3);
		return image;
	}

	@Test
	public void singleSeriesInLinesAndBars() throws Exception {
		SingleSeriesGraph graph = new SingleSeriesGraph("squares", "x", "", "y", "");
		for (int i = 0; i <= 10; i++)
			graph.addPoint(i, i * i);
		// The largest y added is 10 × 10 = 100.
		assertEquals(100.0, graph.getMaxY(), 0);
		int line = count(render(graph), BLUE);
		assertTrue(line > 200);
		// Bars fill at least five times as many blue pixels as the line.
		graph.setBarMode();
		assertTrue(count(render(graph), BLUE) > 5 * line);
	}

	@Test
	public void multiSeriesInAColourEach() throws Exception {
		MultiSeriesGraph graph = new MultiSeriesGraph("crossing", "x", "", "y", "");
		for (int i = 0; i <= 10; i++)
			graph.addPoints(i, new double[]{i, 10 - i});
		BufferedImage lines = render(graph);
		assertTrue(count(lines, BLUE) > 200);
		assertTrue(count(lines, RED) > 200);
		graph.setBarMode();
		// In bar mode the second, red series fills over 1000 pixels.
		assertTrue(count(render(graph), RED) > 1000);
	}

	@Test
	public void tickTextsHaveTheGraphsDecimals() {
		SingleSeriesGraph graph = new SingleSeriesGraph("ticks", "x", "", "y", "");
		Graphics2D gfx = mock(Graphics2D.class);
		// By default an x tick shows one decimal, drawn at an offset of (15, 5) from its point.
		graph.drawXTick(gfx, new Point(0, 0), 1.125);
		verify(gfx).drawString("1.1", 15, 5);
		// With 2 decimals, 20/3 shows as 6.67, drawn at the point itself.
		graph.setYDecimals(2);
		graph.drawYTick(gfx, new Point(0, 0), 20.0 / 3);
		verify(gfx).drawString("6.67", 0, 0);
	}
}
