/*
 * Draws a bevelled sort arrow inside a size-by-size square. Ascending points up with its tip at
 * the top centre, and descending points down with its tip at the bottom centre. Each arrow is
 * built from two-pixel bands, each a highlight edge, an optional middle fill and a shadow edge.
 * Which colour goes on which edge makes it look raised or sunken. Colours come from UIManager keys
 * or from the caller.
 */
package galronor.tools.sorting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

public class SortArrowIcon implements Icon {
    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;
    /**
     * This matches SquareIcon's default size, so switching between the unsorted and sorted icons
     * keeps the icon area at 11 by 11.
     */
    private static final int DEFAULT_SIZE = 11;
    private Color highlightColor;
    private Color shadowColor;
    private Color middleColor;
    private int size;
    private int direction;

    public SortArrowIcon(int direction, boolean raised, boolean pressed) {
        // Raised and lowered variants use the same keys with highlight and shadow swapped. Pressed
        // variants use controlDkShadow and controlLtHighlight and fill with controlShadow instead
        // of control.
        if (raised) {
            if (pressed)
                configure(UIManager.getColor("controlLtHighlight"),
                          UIManager.getColor("controlDkShadow"),
                          UIManager.getColor("controlShadow"), DEFAULT_SIZE, direction);
            else
                configure(UIManager.getColor("controlHighlight"),
                          UIManager.getColor("controlShadow"),
                          UIManager.getColor("control"), DEFAULT_SIZE, direction);
        } else if (pressed)
            configure(UIManager.getColor("controlDkShadow"),
                      UIManager.getColor("controlLtHighlight"),
                      UIManager.getColor("controlShadow"), DEFAULT_SIZE, direction);
        else
            configure(UIManager.getColor("controlShadow"),
                      UIManager.getColor("controlHighlight"),
                      UIManager.getColor("control"), DEFAULT_SIZE, direction);
    }

    public SortArrowIcon(Color highlight, Color shadow, Color middle, int size, int direction) {
        configure(highlight, shadow, middle, size, direction);
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        switch (direction) {
        case ASCENDING:
            paintAscending(g, x, y);
            break;

        case DESCENDING:
            paintDescending(g, x, y);
            break;

        // Any direction other than ASCENDING or DESCENDING paints nothing but still reports its
        // size.
        default:
            return;
        }
    }

    public int getIconWidth() {
        return size;
    }

    public int getIconHeight() {
        return size;
    }

    private void configure(Color highlight, Color shadow, Color middle, int iconSize,
                           int iconDirection) {
        highlightColor = highlight;
        shadowColor = shadow;
        middleColor = middle;
        size = iconSize;
        direction = iconDirection;
    }

    private void paintDescending(Graphics g, int x, int y) {
        g.setColor(highlightColor);
        g.drawLine(x, y, (x + size) - 1, y);
        g.drawLine(x, y + 1, (x + size) - 3, y + 1);
        g.setColor(shadowColor);
        g.drawLine((x + size) - 2, y + 1, (x + size) - 1, y + 1);
        // Each pass draws a two-pixel band one pixel further in on each side, as px moves right by
        // 1 and fill shrinks by 2. For size 11, py runs y+2, y+4, y+6, y+8 with fill 5, 3, 1, -1,
        // and the last band has no middle.
        int px = x + 1;
        int fill = size - 6;
        for (int py = y + 2; py + 1 < y + size; py += 2) {
            g.setColor(highlightColor);
            g.drawLine(px, py, px + 1, py);
            g.drawLine(px, py + 1, px + 1, py + 1);
            if (0 < fill) {
                g.setColor(middleColor);
                g.drawLine(px + 2, py, px + 1 + fill, py);
                g.drawLine(px + 2, py + 1, px + 1 + fill, py + 1);
            }
            g.setColor(shadowColor);
            g.drawLine(px + fill + 2, py, px + fill + 3, py);
            g.drawLine(px + fill + 2, py + 1, px + fill + 3, py + 1);
            px++;
            fill -= 2;
        }

        g.setColor(highlightColor);
        // Single tip pixel at the bottom centre, at (x+5, y+10) for size 11.
        g.drawLine(x + size / 2, (y + size) - 1, x + size / 2, (y + size) - 1);
    }

    private void paintAscending(Graphics g, int x, int y) {
        g.setColor(highlightColor);
        int px = x + size / 2;
        g.drawLine(px, y, px, y);
        px--;
        int fill = 0;
        // Mirror of the descending loop, widening downward. For size 11, px starts at x+4 and the
        // bands at y+1, y+3, y+5, y+7 have fill 0, 2, 4, 6.
        for (int py = y + 1; py + 3 < y + size; py += 2) {
            g.setColor(highlightColor);
            g.drawLine(px, py, px + 1, py);
            g.drawLine(px, py + 1, px + 1, py + 1);
            if (0 < fill) {
                g.setColor(middleColor);
                g.drawLine(px + 2, py, px + 1 + fill, py);
                g.drawLine(px + 2, py + 1, px + 1 + fill, py + 1);
            }
            g.setColor(shadowColor);
            g.drawLine(px + fill + 2, py, px + fill + 3, py);
            g.drawLine(px + fill + 2, py + 1, px + fill + 3, py + 1);
            px--;
            fill += 2;
        }

        // Base of the arrow: a short highlight at the left, then two shadow lines along the
        // bottom, on rows y+8 to y+10 for size 11.
        g.setColor(highlightColor);
        g.drawLine(x, (y + size) - 3, x + 1, (y + size) - 3);
        g.setColor(shadowColor);
        g.drawLine(x + 2, (y + size) - 2, x + size - 1, (y + size) - 2);
        g.drawLine(x, y + size - 1, x + size - 1, y + size - 1);
    }
}
