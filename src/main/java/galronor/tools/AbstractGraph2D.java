/*
 * Base class for a 2D chart that is drawn into an RGB image and saved as JPEG. Subclasses add X
 * values with addValue and Y extents with addY, and these widen the ranges held in the ...1
 * fields. The setters for the ...2 fields add extra bounds, and getMin/getMax take the wider of
 * the two. renderImage draws the axes, tick labels and axis labels, moves the origin to the bottom
 * left of the drawing area, and then passes the scale factors to drawSeries or drawBars according
 * to mode.
 */
package galronor.tools;

import galronor.config.ConfigBase;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public abstract class AbstractGraph2D {

    /**
     * Returns a clone of the Vector, so adding or removing elements in the copy leaves the chart's
     * values alone; the Double elements themselves are shared.
     */
    public Vector getData() {
        return (Vector) data.clone();
    }

    /**
     * Stores the value and widens the X range; the first call sets both minX1 and maxX1 because
     * they start at positive and negative infinity.
     */
    protected final void addValue(double newValue) {
        data.addElement(new Double(newValue));
        if (newValue < minX1) {
            minX1 = newValue;
        }
        if (newValue > maxX1) {
            maxX1 = newValue;
        }
    }

    /**
     * Widens the Y range kept from data, as addValue does for X.
     */
    protected final void addY(double y) {
        if (y < minY1) {
            minY1 = y;
        }
        if (y > maxY1) {
            maxY1 = y;
        }
    }

    /**
     * The point of the x value at offset and of y, relative to the bottom left of the drawing
     * area, with the scale factors renderImage gives drawSeries and drawBars.
     */
    protected final Point toPoint(int offset, double y, double fX, double fY) {
        // For example, with minX 0, minY 0, fX 11 and fY 6, the value 10 at y 5 maps to (110,
        // -30); Y is negated because screen Y grows downward from the translated origin.
        return new Point((int) ((getValue(offset) - getMinX()) * fX), -(int) ((y - getMinY()) * fY));
    }

    protected final double getValue(int offset) {
        // Elements are the Doubles added by addValue; an offset outside 0..getCount()-1 makes
        // elementAt throw.
        return ((Double) data.elementAt(offset)).doubleValue();
    }

    protected final int getCount() {
        return data.size();
    }

    public String getName() {
        return name;
    }

    public String getXLabel() {
        // The unit is appended in parentheses only when it is non-null and non-empty, e.g. "Time"
        // with "s" gives "Time (s)".
        return xLabelText + ((xUnit != null && xUnit.length() > 0) ? (" (" + xUnit + ")") : "");
    }

    public String getYLabel() {
        return yLabelText + ((yUnit != null && yUnit.length() > 0) ? (" (" + yUnit + ")") : "");
    }

    public AbstractGraph2D(String _name, String _xLabelText, String _xUnit, String _yLabelText, String _yUnit) {
        this.name = _name;
        this.xLabelText = _xLabelText;
        this.yLabelText = _yLabelText;
        this.xUnit = _xUnit;
        this.yUnit = _yUnit;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * The ...2 bounds can only widen the range: getMaxY takes the larger of this and the data
     * maximum, so a value below the data maximum has no effect; the other three setters below work
     * the same way.
     */
    public void setMaxY2(double maxY2) {
        this.maxY2 = maxY2;
    }

    public void setMinY2(double minY2) {
        this.minY2 = minY2;
    }

    public void setYDecimals(int yDecimals) {
        this.yDecimals = yDecimals;
    }

    public void setXDecimals(int xDecimals) {
        this.xDecimals = xDecimals;
    }

    public void setMaxX2(double maxX2) {
        this.maxX2 = maxX2;
    }

    public void setMinX2(double minX2) {
        this.minX2 = minX2;
    }

    /**
     * Spacing is given in data units and renderImage converts it to pixels; leaving it at negative
     * infinity keeps the default pixel spacing.
     */
    public void setYTickSpacing(double yTickSpacing) {
        this.yTickSpacing = yTickSpacing;
    }

    public void setXTickSpacing(double xTickSpacing) {
        this.xTickSpacing = xTickSpacing;
    }

    public void setLineMode() {
        mode = LINE_MODE;
    }

    public void setBarMode() {
        mode = BAR_MODE;
    }

    public String saveDefaultImage() throws IOException {
        return saveImage("AbstractGraphe2D");
    }

    public String saveImage(final String filePrefix) throws IOException {
        return saveImageIn(ConfigBase.getOutputImageDirectory(), filePrefix);
    }

    public String saveImageIn(final String dir, final String filePrefix) throws IOException {
        final BufferedImage bi = renderImage();
        // createTempFile picks a new name that starts with the prefix plus "-RESULT-" and ends in
        // .jpeg, so earlier images are not overwritten; it throws IOException if dir does not
        // exist.
        final File temp = File.createTempFile(filePrefix + "-RESULT-", ".jpeg", new File(dir));
        ImageUtils.writeJpeg(bi, width - originX, height - originY, temp.getAbsolutePath());
        return temp.getAbsolutePath();
    }

    public BufferedImage renderImage() {

        // Because originX and originY are fixed at 0, the image is exactly width by height pixels.
        final BufferedImage bi = new BufferedImage(width - originX,
                height - originY,
                BufferedImage.TYPE_INT_RGB);
        final Graphics2D gfx = ImageUtils.createCanvas(width - originX,
                height - originY,
                bi);

        // draw axis
        gfx.setColor(Color.black);
        // marginLeft serves as both the left and the bottom margin, and marginTop as both the top
        // and the right one, so the vertical axis stands at marginLeft and the horizontal axis at
        // height - marginLeft.
        gfx.drawLine(originX + marginLeft, originY + marginTop, originX + marginLeft, height);
        gfx.drawLine(originX, height - marginLeft, width - marginTop, height - marginLeft);

        // scale data points to fill canvas
        final double minX = getMinX();
        final double maxX = getMaxX();

        final double minY = getMinY();
        final double maxY = getMaxY();

        // With the defaults of 1200 x 700 and margins of 80 and 20, the drawing area is 1100 by
        // 600 pixels.
        final double drawWidth = width - originX - marginLeft - marginTop;
        final double drawHeight = height - originY - marginLeft - marginTop;

        final double diffX = maxX - minX;
        final double diffY = maxY - minY;

        // Pixels per data unit; for example, an X range of 0..100 over 1100 pixels gives scaleX
        // 11.
        final double scaleX = drawWidth / diffX;
        final double scaleY = drawHeight / diffY;

        // all coordinates become relative to bottom left of canvas
        gfx.translate(originX + marginLeft, height - marginLeft);

        // draw x ticks
        gfx.setColor(Color.black);

        double xPos = minX;
        double x;

        // Default spacing is 50 pixels; an explicit spacing is in data units and becomes pixels
        // through scaleX, e.g. spacing 10 with 4 pixels per unit gives 40.
        double xTick = xTickSpacing == Double.NEGATIVE_INFINITY ? 50 : xTickSpacing * scaleX;
        // Ticks step in pixels from the start of the axis, and each label advances by xTick /
        // scaleX data units; for example, 1100 pixels at the default 50 gives 22 ticks labelled 0,
        // 4.545... and so on, the last one at 1050.
        for (x = 0d; x < Math.abs(diffX * scaleX); x += xTick) {
            drawXTick(gfx, new Point((int) x, 0), xPos);
            xPos += xTick / scaleX;
        }
        // One more tick always marks the end of the axis with maxX, even when it lies close to the
        // last tick from the loop.
        drawXTick(gfx, new Point((int) Math.abs(diffX * scaleX), 0), maxX);

        // x label
        gfx.drawString(getXLabel(), marginLeft * 2, marginLeft * 3 / 4);

        // draw y ticks
        double yPos = minY;
        double y;

        // Same scheme as the X ticks: 40 pixels by default, otherwise data units scaled by scaleY.
        double yTick = yTickSpacing == Double.NEGATIVE_INFINITY ? 40 : yTickSpacing * scaleY;
        // Y ticks go upward from the axis, so each pixel offset is negated when the tick is
        // placed.
        for (y = 0d; y < Math.abs(diffY * scaleY); y += yTick) {
            drawYTick(gfx, new Point(0, -((int) y)), yPos);

            yPos += yTick / scaleY;
        }
        drawYTick(gfx, new Point(0, -((int) Math.abs(diffY * scaleY))), maxY);


        // y label
        gfx.rotate(-Math.PI / 2);
        // After the -90 degree rotation, positive X points up the screen and positive Y points
        // right, so the label runs bottom to top, starting marginLeft*2 above the horizontal axis
        // and marginLeft*4/5 left of the vertical one (160 and 64 pixels by default).
        gfx.translate(marginLeft * 2, -marginLeft * 4 / 5);
        gfx.drawString(getYLabel(), 0, 0);
        // The translation and the rotation are undone in reverse order, so the data drawn next
        // still uses the bottom-left origin.
        gfx.translate(-marginLeft * 2, +marginLeft * 4 / 5);
        gfx.rotate(Math.PI / 2);


        // draw data
        if (mode == LINE_MODE) {
            // Subclasses draw with the current transform, whose origin is the bottom left of the
            // drawing area; toPoint converts values into that frame.
            drawSeries(gfx, scaleX, scaleY);
        } else if (mode == BAR_MODE) {
            drawBars(gfx, scaleX, scaleY);
        }

        // back to original transform
        gfx.translate(-(originX + marginLeft), -(height - marginLeft));
        return bi;
    }

    public final double getMinX() {
        // Combines the data minimum with the bound set by setMinX2; with no data and no bound set,
        // both stay at positive infinity.
        return minX1 < minX2 ? minX1 : minX2;
    }

    public final double getMinY() {
        return minY1 < minY2 ? minY1 : minY2;
    }

    public final double getMaxX() {
        return maxX1 > maxX2 ? maxX1 : maxX2;
    }

    public final double getMaxY() {
        return maxY1 > maxY2 ? maxY1 : maxY2;
    }

    protected final void drawPoint(final Graphics2D gfx, final Point point, final Color color) {
        final int size = 2;
        Color origColor = gfx.getColor();
        gfx.setColor(color);
        // Draws the outline of a square of side 2*size centred on the point, then restores the
        // previous colour so the caller's colour is kept.
        gfx.drawRect((int) (point.getX() - size), (int) (point.getY() - size), 2 * size, 2 * size);
        gfx.setColor(origColor);
    }

    protected final void drawLine(final Graphics2D gfx, final Point from, final Point to, final Color color) {
        Color origColor = gfx.getColor();
        gfx.setColor(color);
        gfx.drawLine((int) from.getX(), (int) from.getY(), (int) to.getX(), (int) to.getY());
        gfx.setColor(origColor);
    }

    protected final void drawXTick(final Graphics2D gfx, final Point tick, final double value) {
        // The tick reaches 10 pixels below the axis and 15 above it.
        gfx.drawLine((int) tick.getX(), (int) (tick.getY() + 10), (int) tick.getX(), (int) (tick.getY() - 15));
        // The label is drawn in a frame moved to the tick and turned 90 degrees so that it reads
        // top to bottom; both steps are undone in reverse order afterwards.
        gfx.translate(tick.getX(), tick.getY());
        gfx.rotate(Math.PI / 2);
        String toPrint;
        // With zero decimals, the int cast truncates toward zero, e.g. 4.9 is shown as 4.
        if (xDecimals == 0) {
            toPrint = String.valueOf((int) value);
        } else {
            toPrint = String.valueOf(MathUtils.roundUp(value, xDecimals));
        }
        gfx.drawString(toPrint, 15, 5);
        gfx.rotate(-Math.PI / 2);
        gfx.translate(-tick.getX(), -tick.getY());
    }

    protected final void drawYTick(final Graphics2D gfx, final Point tick, final double value) {
        gfx.drawLine((int) (tick.getX() - 10), (int) tick.getY(), (int) (tick.getX() + 15), (int) tick.getY());
        String toPrint;
        if (yDecimals == 0) {
            toPrint = String.valueOf((int) value);
        } else {
            toPrint = String.valueOf(MathUtils.roundUp(value, yDecimals));
        }
        // The label starts three quarters of marginLeft to the left of the axis (60 pixels by
        // default), on the tick's baseline, and the translation is then reversed.
        gfx.translate(-marginLeft * 3 / 4, (int) tick.getY());
        gfx.drawString(toPrint, 0, 0);
        gfx.translate(+marginLeft * 3 / 4, -(int) tick.getY());
    }

    protected abstract void drawSeries(final Graphics2D gfx, double fX, double fY);

    protected abstract void drawBars(final Graphics2D gfx, double fX, double fY);

    protected final void drawBar(final Graphics2D gfx, final Point point) {
        // Bars run from the axis to the point: a point above the axis (negative Y) starts the
        // rectangle at its own Y, a point below starts it at 0, and in both cases the height is
        // the distance between them.
        int drawFromY = point.getY() < 0 ? (int) point.getY() : 0;
        int drawHeight = (int) Math.abs(point.getY());
        // Integer division centres the bar only to within a pixel: the default width of 7 starts 3
        // pixels left of the point.
        gfx.fillRect((int) (point.getX() - barWidth / 2), drawFromY, barWidth, drawHeight);
    }

    public static final int LINE_MODE = 1;
    public static final int BAR_MODE = 2;
    protected int mode = LINE_MODE;

    protected int width = 1200;
    protected int height = 700;
    protected final int originX = 0, originY = 0;

    protected int marginLeft = 80, marginTop = 20;

    protected final String name;
    protected final String xLabelText;
    protected final String yLabelText;
    protected final String xUnit;
    protected final String yUnit;

    protected Vector data = new Vector();

    /**
     * The data ranges start at opposite infinities so that the first value sets both ends.
     */
    protected double maxY1 = Double.NEGATIVE_INFINITY, minY1 = Double.POSITIVE_INFINITY, maxX1 = Double.NEGATIVE_INFINITY, minX1 = Double.POSITIVE_INFINITY;
    /**
     * Extra bounds from the setters; they start empty, so by default only the data decides the
     * range.
     */
    protected double maxY2 = Double.NEGATIVE_INFINITY, minY2 = Double.POSITIVE_INFINITY, maxX2 = Double.NEGATIVE_INFINITY, minX2 = Double.POSITIVE_INFINITY;

    /**
     * Negative infinity means no spacing was set, and renderImage then uses its default pixel
     * spacing of 50 for X and 40 for Y.
     */
    protected double yTickSpacing = Double.NEGATIVE_INFINITY, xTickSpacing = Double.NEGATIVE_INFINITY;

    protected int xDecimals = 1, yDecimals = 1;

    protected Color lineColor = Color.blue;

    protected int barWidth = 7;
}
