/*
 * Checks that a render frame exports what its paintContent draws as exactly one JPEG file in the
 * configured output image directory, sized to the drawing area and not to the whole window. Red
 * fills the area with red and leaves a 10-pixel margin on each side.
 */
package galronor.tools.ui;

import static org.junit.Assert.*;

import galronor.config.ConfigBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

public class RenderFrameTest {

	static class Red extends RenderFrame {
		public void paintContent(Graphics2D g, Rectangle bounds) {
			g.setColor(Color.red);
			g.fillRect(10, 10, bounds.width - 20, bounds.height - 20);
		}
	}

	@Test
	public void exportsItsContentAsAJpegImage() throws Exception {
		File dir = Files.createTempDirectory("images").toFile();
		ConfigBase.setOutputImageDirectory(dir.getPath());
		Red frame = new Red();
		JMenuBar menus = new JMenuBar();
		menus.add(new JMenu("File"));
		frame.setJMenuBar(menus);
		frame.setVisible(true);
		// The frame is shown and painted once before showInfo(null), which the test expects to
		// write the image.
		frame.paint(frame.getGraphics());
		frame.showInfo(null);
		File[] images = dir.listFiles();
		assertEquals(1, images.length);
		BufferedImage image = ImageIO.read(images[0]);
		// the size of the drawing area, without the menu bar
		assertEquals(frame.contentPanel.getSize(), new Dimension(image.getWidth(), image.getHeight()));
		// ORing 0x0f0f0f into the pixel ignores the low four bits of each channel, allowing for
		// JPEG noise. The margin pixel at (2, 2) must be near white.
		assertEquals(Color.white.getRGB(), image.getRGB(2, 2) | 0x0f0f0f);
		Color middle = new Color(image.getRGB(250, 200));
		// A pixel well inside the red area must stay clearly red after compression: red above 200,
		// green below 50.
		assertTrue(middle.toString(), middle.getRed() > 200 && middle.getGreen() < 50);
		frame.dispose();
	}
}
