/*
 * A Runnable that prints a ResultDialog into the given Graphics2D and writes the given image as a
 * JPEG to outputPath. It then sets the dialog back to originalSize and disposes the graphics. If
 * an OutOfMemoryError occurs, it does the same restoring and then shows an out-of-memory
 * application error.
 */
package galronor.tools;

import galronor.error.ApplicationException;
import galronor.error.ErrorHandler;
import galronor.tools.ui.ResultDialog;
import galronor.translation.MessageCatalog;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

class ImagePrintTask implements Runnable
{
  ResultDialog component;
  int          width, height;
  String       outputPath;
  BufferedImage image;
  Graphics2D   graphics;
  Dimension    originalSize;

  public ImagePrintTask(ResultDialog _component, int _width, int _height,
    String _outputPath, BufferedImage _image, Graphics2D _graphics, Dimension _originalSize)
  {
    component    = _component;
    height       = _height;
    width        = _width;
    outputPath   = _outputPath;
    image        = _image;
    graphics     = _graphics;
    originalSize = _originalSize;
  }

  public void run ()
  {
    try
    {
      // The dialog is printed before writeJpeg so that the content drawn into the graphics is in
      // place when the image is encoded.
      component.print(graphics);
      ImageUtils.writeJpeg(image, width, height, outputPath);
      component.setSize(originalSize);
      graphics.dispose();
    }
    catch (OutOfMemoryError ex)
    {
      // Only OutOfMemoryError is caught; the size is restored on that path too.
      component.setSize(originalSize);
      graphics.dispose();
      ErrorHandler.showAppError(null,new ApplicationException("ER_IMAGE_OUT_OF_MEMORY", MessageCatalog.IMAGE_OUT_OF_MEMORY));
    }
  }
}
