/*
 * Holds a text together with a background and a foreground colour. The constructor requires all
 * three to be non-null, and after that the values are only read. toString returns the text alone.
 */
package galronor.tools;

import java.awt.Color;

public class ColoredLabel
{
  private Color  backgroundColor = null;
  private Color  foregroundColor = null;
  private String text            = null;

  public ColoredLabel(String _text, Color _backgroundColor, Color _foregroundColor)
  {
    Assertions.check(_backgroundColor!=null,"Background color needed");
    Assertions.check(_foregroundColor!=null,"Foreground color needed");
    Assertions.check(_text!=null,"Text needed");
    text            = new String(_text);
    // getRGB includes the alpha byte, and passing true keeps it, so the copy keeps the
    // transparency of the given colour.
    backgroundColor = new Color(_backgroundColor.getRGB(), true);
    foregroundColor = new Color(_foregroundColor.getRGB(), true);
  }

  public String getText ()
  {
    return text;
  }

  public Color getBackgroundColor ()
  {
    return backgroundColor;
  }

  public Color getForegroundColor ()
  {
    return foregroundColor;
  }

  public String toString ()
  {
    return text;
  }
}
