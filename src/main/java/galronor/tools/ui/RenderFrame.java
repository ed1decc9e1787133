/*
 * Abstract frame that double-buffers drawing for subclasses. paint clears the area and reuses an
 * offscreen RGB image as long as the content panel keeps its size. It lets paintContent draw into
 * that image with the stored antialiasing and rendering hints, then copies the image onto the
 * content panel's graphics. A mouse click on the frame opens a popup whose single item exports the
 * frame through GraphExporter into the output image directory.
 */
package galronor.tools.ui;

import galronor.config.ConfigBase;
import galronor.tools.Assertions;
import galronor.tools.GraphExporter;
import galronor.translation.MessageCatalog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public abstract class RenderFrame extends BusyFrame {
    private Object antialiasHint = RenderingHints.VALUE_ANTIALIAS_ON;
    private Object renderHint = RenderingHints.VALUE_RENDER_SPEED;
    /**
     * Kept so that each paint can sync pending drawing to the screen.
     */
    private Toolkit toolkit;
    /**
     * The buffer is reused across paints, and the two sizes below record the size it was built
     * for.
     */
    private BufferedImage buffer;
    private int bufferWidth = 0;
    private int bufferHeight = 0;

    protected JPanel contentPanel = new JPanel();
    protected JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem menuItem = new JMenuItem();
    private GridBagLayout layout = new GridBagLayout();

    /**
     * Constructor
     */
    public RenderFrame() {
        super();
        toolkit = getToolkit();
        try {
            initComponents();
        } catch (Exception e) {
            reportError(e);
        }
        // setSize runs after the components exist and goes through BusyFrame's override, which
        // also fits the frame to the screen.
        setSize(500, 400);
    }

    /**
     * Paint the drawing canvas
     * @param g graphics context
     * @param bounds bounds of the drawing area
     */
    public abstract void paintContent(Graphics2D g, Rectangle bounds);

    /**
     * Creates controls
     */
    protected void initComponents() throws Exception {
        this.getContentPane().setLayout(layout);
        this.setForeground(Color.white);
        contentPanel.setForeground(Color.white);
        this.getContentPane().add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        menuItem.setText(MessageCatalog.exportImage);
        popupMenu.add(menuItem);
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RenderFrame.this.showInfo(e);
            }
        });

        // Any click with any button on the frame opens the popup at the click point.
        this.addMouseListener(new MouseListener() {
            public void mouseExited(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        });
    }

    /**
     * Prepares an invisible BufferedImange for drawing
     * @param width the width of the canvas
     * @param height the height of the canvas
     * @return drawing context
     */
    private Graphics2D createBufferGraphics(int width, int height, BufferedImage img) {
        // paint always passes the current buffer, so the check holds there.
        Assertions.check(img != null, "Buffered image needed");
        Graphics2D gImg = img.createGraphics();
        // clearRect fills with this background colour, so each paint starts from a blank image in
        // the frame's background colour.
        gImg.setBackground(getBackground());
        gImg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
        gImg.setRenderingHint(RenderingHints.KEY_RENDERING, renderHint);
        gImg.clearRect(0, 0, width, height);

        return gImg;
    }

    /**
     * Paints the control on screen
     */
    public void paint(Graphics g) {
        Graphics2D gImg;
        Rectangle bounds = contentPanel.getBounds();
        // Clears the frame's graphics over the panel's size from its origin before anything is
        // drawn.
        g.clearRect(0, 0, (int)bounds.getWidth(), (int)bounds.getHeight());
        // an empty panel has nothing to draw, and no image can have a zero size
        if (bounds.getWidth() < 1 || bounds.getHeight() < 1)
            return;

        // Example: when the panel grows from 480x360 to 600x360 the width no longer matches, so a
        // new 600x360 image replaces the old one.
        if (buffer == null || bufferWidth != (int)bounds.getWidth() || bufferHeight != (int)bounds.getHeight()) {
            buffer = new BufferedImage((int)bounds.getWidth(), (int)bounds.getHeight(), BufferedImage.TYPE_INT_RGB);
            bufferWidth = (int)bounds.getWidth();
            bufferHeight = (int)bounds.getHeight();
        }

        gImg = createBufferGraphics((int)bounds.getWidth(), (int)bounds.getHeight(), buffer);

        // The subclass receives the panel's bounds as returned by getBounds.
        paintContent(gImg, bounds);
        gImg.dispose();
        // The image goes onto a new graphics context from the content panel rather than onto the
        // one paint received, and that context is disposed after drawing.
        g = contentPanel.getGraphics();
        g.drawImage(buffer, 0, 0, null);
        g.dispose();
        toolkit.sync();
    }

    /**
     * Exports the frame, reporting any failure through reportError.
     */
    public void showInfo(ActionEvent e) {
        try {
            GraphExporter exporter = new GraphExporter(this);
            exporter.exportTo(ConfigBase.getOutputImageDirectory());
        } catch (Exception ex) {
            reportError(ex);
        }
    }
}
