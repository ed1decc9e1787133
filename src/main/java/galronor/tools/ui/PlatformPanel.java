package galronor.tools.ui;

import galronor.tools.PlatformSpecific;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * Flow panel that considers platform specific alignment rules
 */
public class PlatformPanel extends BusyPanel {
    /**
     * Worked out once per class load and shared by all instances.
     */
    private static boolean isMac = PlatformSpecific.IsMac(true);
    private FlowLayout flowLayout = new FlowLayout();
    private JLabel spacerLabel = new JLabel();

    /**
     * Default constructor
     */
    public PlatformPanel() {
        super();
        try {
            // Macs align to the right; other platforms centre.
            flowLayout.setAlignment(isMac ? FlowLayout.RIGHT : FlowLayout.CENTER);
            initComponents();
            // The spacer is always added, but shown only on Mac.
            spacerLabel.setVisible(isMac);//spacer only shown on Mac platform
        } catch (Exception e) {
            this.reportError(e);
        }
    }

    /**
     * Visual initializations
     */
    void initComponents() throws Exception {
        super.setLayout(flowLayout);
        spacerLabel.setMaximumSize(new Dimension(20, 13));
        spacerLabel.setMinimumSize(new Dimension(20, 13));
        spacerLabel.setPreferredSize(new Dimension(20, 13));
        spacerLabel.setText(" ");
        this.add(spacerLabel, null);
    }

    /**
     * Override this to force controls to be layout at the very beginning on Mac platform
     * @param comp
     * @param constraints
     */
    public void add(Component comp, Object constraints) {
        // On Mac each new control goes in at index 0, ahead of earlier ones and the spacer;
        // elsewhere -1 appends it.
        add(comp, constraints, isMac ? 0 : -1);
    }

    /**
     * We don't accept external Layout managers
     * @param mgr
     */
    public void setLayout(LayoutManager mgr) {
        //refuse layout change
    }
}
