/*
 * A MatteBorder that paints its four sides either by filling them with a colour or by tiling an
 * icon, each side clipped to its own strip. getButtonBorder builds one shared compound border from
 * four icon-tiled pieces, and styleButton applies it to a button.
 */
package galronor.tools.ui;

import galronor.config.ConfigBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

public class TiledBorder extends MatteBorder {

	/**
	 * Built on the first getButtonBorder call and reused for every button after that.
	 */
	private static Border sharedBorder = null;
	
	public TiledBorder(int top, int left, int bottom, int right, Color color) {
		super(top, left, bottom, right, color);
	}

	public TiledBorder(Insets insets, Color color) {
		super(insets, color);
	}

	public TiledBorder(int top, int left, int bottom, int right, Icon tileIcon) {
		super(top, left, bottom, right, tileIcon);
	}

	public TiledBorder(Insets insets, Icon tileIcon) {
		super(insets, tileIcon);
	}

	public TiledBorder(Icon tileIcon) {
		// Insets of -1 let MatteBorder take each side's width from the icon's size.
		this(-1,-1,-1,-1, tileIcon);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets insets = getBorderInsets(c);
		Color oldColor = g.getColor();
		g.translate(x, y);
		if (tileIcon != null) {
			// An icon reporting width -1 has no loaded image, so the border falls back to a grey
			// fill; otherwise color is cleared so the tile branch runs. This changes the inherited
			// field.
			color = tileIcon.getIconWidth() == -1 ? Color.gray : null;
		}
		if(color != null) {
			g.setColor(color);
			// The four rectangles meet like a pinwheel: the top strip stops before the right one,
			// the right stops before the bottom, and so on, so no pixel is filled twice.
			g.fillRect(0, 0, width - insets.right, insets.top);
			g.fillRect(0, insets.top, insets.left, height - insets.top);
			g.fillRect(insets.left, height - insets.bottom, width - insets.left, insets.bottom);
			g.fillRect(width - insets.right, 0, insets.right, height - insets.bottom);
		} 
		else if (tileIcon != null) {
			int tileW = tileIcon.getIconWidth();
			int tileH = tileIcon.getIconHeight();
			   // Each side draws on its own Graphics copy clipped to that strip, so tiles running
			   // past the edge are cut off; each copy is disposed before the next is made.
			   Graphics tg = g.create();
			   // Top
			   tg.setClip(0, 0, width, insets.top);
			   for (int y0 = 0; insets.top-y0 > 0; y0 += tileH)
					for (int x0 = 0; width-x0 > 0; x0 += tileW)
						 tileIcon.paintIcon(c, tg, x0, y0);
			   tg.dispose();
			   // Left
			   tg = g.create();
			   tg.setClip(0, insets.top, insets.left, height - insets.top);
			   // Start rows snap down to a multiple of the tile height so each side's tiles sit on
			   // the same grid as the top strip: with top inset 2 and tile height 3, startY is 0.
			   int startY = insets.top - (insets.top % tileH);
			   int startX = 0;
			   for (int y0 = startY; height-y0 > 0; y0 += tileH)
					for (int x0 = startX; insets.left-x0 > 0; x0 += tileW)
						 tileIcon.paintIcon(c, tg, x0, y0);
			   tg.dispose();
			   // Bottom
			   tg = g.create();
			   tg.setClip(insets.left, height - insets.bottom, width - insets.left, insets.bottom);
			   // Example: height 20, bottom inset 3 and tile height 4 give 17 - 1 = 16, one row
			   // above the strip that the clip removes.
			   startY = (height - insets.bottom) - (height - insets.bottom) % tileH;
			   startX = insets.left - (insets.left % tileW);
			   for (int y0 = startY; height-y0 > 0; y0 += tileH)
					for (int x0 = startX; width-x0 > 0; x0 += tileW)
						 tileIcon.paintIcon(c, tg, x0, y0);
			   tg.dispose();
			   // Right
			   tg = g.create();
			   tg.setClip(width - insets.right, insets.top, insets.right, height - insets.top-insets.bottom);
			   startY = insets.top - (insets.top % tileH);
			   startX = width - insets.right ;
			   for (int y0 = startY; height-y0 > 0; y0 += tileH)
					for (int x0 = startX; width-x0 > 0; x0 += tileW)
						 tileIcon.paintIcon(c, tg, x0, y0);
			   tg.dispose();
		}
		// The shift and colour are undone because the caller keeps painting with the same
		// Graphics.
		g.translate(-x, -y);
		g.setColor(oldColor);
	}
	
	public static Border getButtonBorder() {
		if (sharedBorder == null) {
			// The outer pair puts the 8-pixel left and right pieces outside, and the inner pair
			// adds 2 pixels on top and 3 below, so the button's insets total 2, 8, 3 and 8.
			TiledBorder iconBorderRight = new TiledBorder(0, 0, 0, 8,
				new ImageIcon(ConfigBase.getImageURL(
				"rond-bt-gray-r.png")));
			
			TiledBorder iconBorderLeft = new TiledBorder(0, 8, 0, 0,
				new ImageIcon(ConfigBase.getImageURL(
				"rond-bt-gray-l.png")));
			
			TiledBorder iconBorderBegin = new TiledBorder(2, 0, 0, 0,
				new ImageIcon(ConfigBase.getImageURL(
				"rond-bt-gray-h.png")));
			
			TiledBorder iconBorderEnd = new TiledBorder(0, 0, 3, 0,
				new ImageIcon(ConfigBase.getImageURL(
				"rond-bt-gray-b.png")));
			
			sharedBorder = BorderFactory.createCompoundBorder(
					BorderFactory.createCompoundBorder(iconBorderLeft, iconBorderRight),
					BorderFactory.createCompoundBorder(iconBorderBegin, iconBorderEnd));
		}
		return(sharedBorder);
	}
	
	public static void styleButton(JButton button) {
		button.setBorder(getButtonBorder());
		button.setBorderPainted(true);
		// With focus painting off, no focus rectangle is drawn inside the tiled border.
		button.setFocusPainted(false);
	}
}
