/*
 * Helpers that prepare a white, antialiased canvas on a BufferedImage, fill it either by painting
 * a RenderFrame or by printing a Swing component, and write the result as a JPEG. Both render
 * methods follow the same order: create the image and canvas, draw, write, then dispose the
 * graphics. An OutOfMemoryError in that sequence is turned into an ApplicationException.
 */
package galronor.tools;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import galronor.error.ApplicationException;
import galronor.error.ErrorHandler;
import galronor.tools.ui.RenderFrame;
import galronor.translation.MessageCatalog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JComponent;

public class ImageUtils {

    /**
     * The caller owns the returned Graphics2D and disposes it once drawing is done.
     */
    public static Graphics2D createCanvas (final int width, final int height, final BufferedImage bi) {
        Assertions.check(bi != null, "Buffered image needed");
        final Graphics2D gr = bi.createGraphics();
        gr.setBackground(Color.white);
        gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        gr.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_SPEED);
        // A new TYPE_INT_RGB image starts black; clearRect fills the area with the background
        // colour set above, so setBackground must come first.
        gr.clearRect(0, 0, width, height);
        return gr;
    }

    public static void renderToJpeg(final RenderFrame target, final int width, final int height, final String filename) throws ApplicationException {
        try {
            final BufferedImage bi = new BufferedImage(width, height,
                    BufferedImage.TYPE_INT_RGB);
            final Graphics2D gr = createCanvas(width, height, bi);
            // The frame paints into the full image rectangle starting at 0,0.
            target.paintContent(gr, new Rectangle(0, 0, width, height));
            writeJpeg(bi, width, height, filename);
            gr.dispose();
        } catch (OutOfMemoryError ex) {
            // Only OutOfMemoryError, such as from allocating a large image, becomes an
            // ApplicationException; write errors are already reported inside writeJpeg.
            throw new ApplicationException("ER_IMAGE_OUT_OF_MEMORY", MessageCatalog.IMAGE_OUT_OF_MEMORY);
        }
    }

    public static void printToJpeg(final JComponent target, final int width, final int height, final String filename)
            throws Exception {
        try {
            final BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            final Graphics2D gr = createCanvas(width, height, bi);
            // Unlike renderToJpeg, this draws through JComponent.print, which paints the component
            // and its children into the canvas.
            target.print(gr);
            writeJpeg(bi, width, height, filename);
            gr.dispose();
        } catch (OutOfMemoryError ex) {
            throw new ApplicationException("ER_IMAGE_OUT_OF_MEMORY", MessageCatalog.IMAGE_OUT_OF_MEMORY);
        }
    }

    /**
     * Uses the com.sun JPEG codec at quality 1.0. An IOException is reported through ErrorHandler
     * and false is returned; the stream is closed on every path. width and height are not used.
     */
    public static boolean writeJpeg(BufferedImage image, int width, int height, String filename) {
        try {
            Assertions.log("Writing jpg encoded file " + filename);
            OutputStream out = new FileOutputStream(filename);
            try {
                //JPEGImageEncoder ist in com.sun.image.codec.jpeg
                JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
                // The default parameters come from the image itself, and only the quality is
                // changed before encoding.
                JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
                //Quality Value that should be between 0...1
                param.setQuality(1.0f, true);
                encoder.setJPEGEncodeParam(param);
                encoder.encode(image);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            ErrorHandler.showIOError(null,e);
            return false;
        }
    }
}
