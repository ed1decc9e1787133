package galronor.tools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

/**
 * A graph of several series sharing their x values: each x gets one y per series, and each series
 * is drawn in a colour of its own.
 */
public class MultiSeriesGraph extends AbstractGraph2D {

    /**
     * The colours repeat from the seventh series on.
     */
    private static final Color[] seriesColors = { Color.blue, Color.red, Color.green.darker(), Color.orange, Color.magenta, Color.cyan.darker() };

    /** One double[] a x value, one y a series */
    private Vector series = new Vector();

    public MultiSeriesGraph(String _name, String _xLabelText, String _xUnit, String _yLabelText, String _yUnit) {
        super(_name, _xLabelText, _xUnit, _yLabelText, _yUnit);
    }

    /**
     * The x is added first, so index i of getCount matches the i-th array here. Every y is passed
     * to addY.
     */
    public void addPoints(double x, double[] ys) {
        addValue(x);
        // The clone keeps later changes to the caller's array out of the graph.
        series.addElement(ys.clone());
        for (int s = 0; s < ys.length; s++) {
            addY(ys[s]);
        }
    }

    /**
     * s must be below seriesCount(i); arrays may differ in length from one x to the next.
     */
    private Point toPoint(int i, int s, double fX, double fY) {
        return toPoint(i, ((double[]) series.elementAt(i))[s], fX, fY);
    }

    private int seriesCount(int i) {
        return ((double[]) series.elementAt(i)).length;
    }

    protected void drawSeries(final Graphics2D gfx, double fX, double fY) {
        for (int i = 0; i < getCount(); i++) {
            for (int s = 0; s < seriesCount(i); s++) {
                Color color = seriesColors[s % seriesColors.length];
                Point point = toPoint(i, s, fX, fY);
                drawPoint(gfx, point, color);
                // A line is drawn only where the previous x also has series s.
                if (i > 0 && s < seriesCount(i - 1)) {
                    drawLine(gfx, toPoint(i - 1, s, fX, fY), point, color);
                }
            }
        }
    }

    /** The bars of one x stand side by side, in the order of the series */
    protected void drawBars(final Graphics2D gfx, double fX, double fY) {
        // The caller's colour is restored after the bars.
        Color origColor = gfx.getColor();
        for (int i = 0; i < getCount(); i++) {
            for (int s = 0; s < seriesCount(i); s++) {
                gfx.setColor(seriesColors[s % seriesColors.length]);
                Point point = toPoint(i, s, fX, fY);
                // Bar s moves s bar widths right: three series with barWidth 10 sit at offsets 0,
                // 10 and 20.
                point.translate(s * barWidth, 0);
                drawBar(gfx, point);
            }
        }
        gfx.setColor(origColor);
    }
}
