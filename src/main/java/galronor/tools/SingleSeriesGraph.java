/*
 * Collects points one at a time and draws them either as a connected series or as bars, both
 * walking the stored y values by index. Each addPoint hands x to addValue, keeps y here and passes
 * it to addY, so the x and y of a point share one index.
 */
package galronor.tools;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

/**
 * A graph of one series of (x, y) points; getData holds the x values and getValues the y values.
 */
public class SingleSeriesGraph extends AbstractGraph2D {

    /**
     * The y of each point, boxed as Double, in the order addPoint received them; entry i pairs
     * with the i-th x.
     */
    private Vector values = new Vector();

    public SingleSeriesGraph(String _name, String _xLabelText, String _xUnit, String _yLabelText, String _yUnit) {
        super(_name, _xLabelText, _xUnit, _yLabelText, _yUnit);
    }

    public void addPoint(double x, double y) {
        addValue(x);
        values.addElement(new Double(y));
        addY(y);
    }

    /**
     * Returns a shallow copy, so a caller adding or removing entries does not change the graph's
     * own list.
     */
    public Vector getValues() {
        return (Vector) values.clone();
    }

    private Point toPoint(int i, double fX, double fY) {
        return toPoint(i, ((Double) values.elementAt(i)).doubleValue(), fX, fY);
    }

    protected void drawSeries(final Graphics2D gfx, double fX, double fY) {
        for (int i = 0; i < getCount(); i++) {
            Point point = toPoint(i, fX, fY);
            drawPoint(gfx, point, lineColor);
            // The first point has no predecessor, so lines start from the second, each joining a
            // point to the one before.
            if (i > 0) {
                drawLine(gfx, toPoint(i - 1, fX, fY), point, lineColor);
            }
        }
    }

    protected void drawBars(final Graphics2D gfx, double fX, double fY) {
        // Every bar takes lineColor, set once before the loop.
        gfx.setColor(lineColor);
        for (int i = 0; i < getCount(); i++) {
            drawBar(gfx, toPoint(i, fX, fY));
        }
    }
}
