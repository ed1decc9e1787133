/*
 * Shows one centred line of text in a dialog that ignores the window's close button. showMessage
 * updates the label on the Swing event thread and also passes the text to StatusLog.write.
 * createOutputStream hands out a LogDialogOutputStream bound to this dialog, and showAsync makes
 * the dialog visible from a new thread.
 */
package galronor.tools.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class LogDialog extends ResultDialog {
    private JPanel contentPanel = new JPanel();
    private BorderLayout borderLayout = new BorderLayout();
    private JLabel messageLabel = new JLabel();

    public LogDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            initComponents();
            // setSize goes through ResultDialog's override, which also calls fitToScreen.
            this.setSize(400, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LogDialog() {
        this(null, "", false);
    }

    private void initComponents() throws Exception {
        contentPanel.setLayout(borderLayout);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageLabel.setText("");
        // Closing from the title bar does nothing, so the dialog stays up until code hides it.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.getContentPane().add(contentPanel);
        contentPanel.add(messageLabel, BorderLayout.CENTER);
    }

    public void showMessage(final String mess) {
        // The label changes later on the event thread, while the StatusLog call below runs at once
        // on the caller's thread, so any thread may call this.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                messageLabel.setText(mess);
            }
        });
        app.log.StatusLog.write(mess);
    }

    public OutputStream createOutputStream() {
        return new LogDialogOutputStream(this);
    }

    /**
     * For a modal dialog setVisible(true) blocks until the dialog is hidden, so calling it on a
     * new thread lets the caller return at once.
     */
    public void showAsync() {
        Thread th = new Thread() {
            public void run() {
                LogDialog.this.setVisible(true);
            }
        };
        th.start();
    }
}
