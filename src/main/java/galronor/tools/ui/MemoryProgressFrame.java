/*
 * Shows the free share of the Java heap as a percentage on a progress bar, with the total heap
 * size in the label. The titled constructor starts a named background thread that polls Runtime
 * about every 2.3 seconds. It posts a label and bar update to the event thread only when the
 * percentage changes. dispose clears the shared running flag, and the loop ends after its current
 * sleep.
 */
package galronor.tools.ui;

import galronor.translation.MessageCatalog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class MemoryProgressFrame extends BusyFrame {
    /**
     * volatile so the polling thread sees the false value set by dispose on another thread.
     */
    private volatile boolean running = true; //is the thread running
    private static final long REFRESH_INTERVAL_MS = 2300; // refresh interval in milliseconds
    private JLabel memoryLabel = new JLabel();
    private JProgressBar progressBar = new JProgressBar();
    private GridBagLayout gridLayout = new GridBagLayout();

    /**
     * Constructor
     */
    public MemoryProgressFrame() {
        super();
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor
     */
    public MemoryProgressFrame(String title) {
        // Only this constructor starts the polling thread; the no-argument one just builds the
        // components.
        try {
            initComponents();
            this.setTitle(title + " - " + MessageCatalog.memory);
            this.setSize(350, 75);
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension dim = toolkit.getScreenSize();
            // Bottom-left placement, 30 pixels above the screen bottom.
            this.setLocation(0, (int)(dim.getHeight() - this.getHeight() - 30));
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    monitorMemory();
                }
            });
            thread.setName(MessageCatalog.memory);
            thread.start();
        } catch (Exception e) {
            this.reportError(e);
        }
    }

    /**
     * Visual intializations
     */
    private void initComponents() throws Exception {
        memoryLabel.setToolTipText(MessageCatalog.memory);
        memoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        memoryLabel.setLabelFor(progressBar);
        memoryLabel.setText(MessageCatalog.memory);
        progressBar.setToolTipText(MessageCatalog.memory);
        progressBar.setStringPainted(true);
        this.setResizable(false);
        this.getContentPane().setLayout(gridLayout);
        this.getContentPane().add(memoryLabel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 0, 0));
        this.getContentPane().add(progressBar,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 5, 5), 0, 0));
    }

    /**
     * Stops the polling thread with the window
     */
    public void dispose() {
        running = false;
        super.dispose();
    }

    /**
     * Used for refreshing progress bar in a separate thread
     */
    private void monitorMemory() {
        // current[0] holds the last percentage shown and current[1] the total heap in bytes; the
        // runner reads this array later on the event thread, so it shows whatever values it holds
        // when it runs.
        final long[] current = new long[]{0, 0};
        Runnable runner = new Runnable() {
            public void run() {
                progressBar.setValue((int)current[0]);
                progressBar.setString(Long.toString(current[0]) + " %");
                // Shifting right by 20 turns bytes into mebibytes, for example 268,435,456 becomes
                // 256.
                memoryLabel.setText(MessageCatalog.memory + " / " + (current[1] >> 20) + " Mo");
            }
        };
        // running is cleared when the window is disposed, and the thread ends after its sleep.
        while (running) {
            long free = Runtime.getRuntime().freeMemory();
            long total = Runtime.getRuntime().totalMemory();
            // Integer percentage of free memory, for example 64 MiB free of 256 MiB total gives
            // 25.
            long percentage = free * 100 / total;
            // The last value starts at 0, so a first reading of 0 posts no update.
            if (percentage != current[0]) {
                current[0] = percentage;
                current[1] = total;
                SwingUtilities.invokeLater(runner);
            }
            try {
                // Interruptions and other sleep failures are ignored; the loop just checks running
                // again.
                Thread.currentThread().sleep(REFRESH_INTERVAL_MS);
            } catch (Exception ex) {
            }
        }
    }
}
