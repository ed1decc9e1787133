/*
 * Square icon of side size that outlines itself in color, or paints nothing when color is null.
 * The no-argument form gives the null-colour case: an empty 11-pixel space.
 */
package galronor.tools.sorting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SquareIcon implements Icon
	{
		private Color color;
		private int size;

		public SquareIcon()
		{
			this(null, 11);
		}

		public SquareIcon(Color color, int size)
		{
			this.color = color;
			this.size = size;
		}

		public void paintIcon(Component component, Graphics g, int x, int y)
		{
			if(color != null)
			{
				g.setColor(color);
				g.drawRect(x, y, size - 1, size - 1);
			}
		}

		public int getIconWidth()
		{
			return size;
		}

		public int getIconHeight()
		{
			return size;
		}
	}
