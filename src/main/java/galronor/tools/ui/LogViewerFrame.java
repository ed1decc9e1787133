/*
 * Keeps logged text in a StringBuffer and mirrors it into a read-only text area, with a combo box
 * that chooses where each write goes. In screen mode write appends to both the buffer and the text
 * area. In any other mode except off, write only buffers and marks the view stale. flush then
 * replaces the whole text area with the buffer. close restarts the log with a timestamp banner,
 * open saves the buffer to a chosen file, and the print button renders it as HTML. The buttons and
 * the selector route through small handlers that report failures with reportError.
 */
package galronor.tools.ui;

import galronor.config.ConfigBase;
import galronor.html.HtmlDocument;
import galronor.tools.PlatformSpecific;
import galronor.tools.TimestampFormatter;
import galronor.translation.MessageCatalog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class LogViewerFrame extends BusyFrame implements OutputSink, Serializable {
    /**
     * Capacity hint for the buffer, and the limit used by the limited mode, where crossing it
     * drops the first half of the buffer.
     */
    private static final int MAX_LOG_LENGTH = 150000; //maximum size we save into the buffer
    private StringBuffer logBuffer = new StringBuffer(MAX_LOG_LENGTH); //log repository
    /**
     * False while the buffer holds text that the text area does not show yet; flush sets it back
     * to true.
     */
    private boolean upToDate = true; //is the text area in sync with the log buffer
    /**
     * Labels come from the message catalog; write and isOpen compare the selected item to them
     * with equals.
     */
    private static String screenOption = MessageCatalog.logScreen;
    private static String fileOption = MessageCatalog.logFile;
    private static String offOption = MessageCatalog.logOff;
    private static String limitedOption = MessageCatalog.logLimited;
    private JTextArea textArea = new JTextArea();
    private JScrollPane scrollPane = new JScrollPane();
    private JPanel buttonPanel = new JPanel();
    private JButton reloadButton = new JButton();
    private JButton saveButton = new JButton();
    private FlowLayout flowLayout = new FlowLayout();
    private JComboBox outputSelector = new JComboBox();
    private JButton printButton = new JButton();

    /**
     * Constructor
     */
    public LogViewerFrame() {
        // Builds the components only: no title, size, position or selector items are set here.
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
    public LogViewerFrame(String caption) {
        try {
            initComponents();
            this.setTitle(caption);
            // With a 1080-pixel screen and a 200-pixel-high frame, the next line puts the top-left
            // corner at x 0, y 850, which is 30 pixels above the screen bottom.
            this.setSize(950, 200);
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension dim = toolkit.getScreenSize();
            this.setLocation(0, (int)(dim.getHeight() - this.getHeight() - 30));
            outputSelector.addItem(screenOption);
            outputSelector.addItem(fileOption);
            outputSelector.addItem(offOption);
            // Each selection change fires onOutputChanged, which flushes the buffer into the text
            // area.
            outputSelector.setSelectedItem(screenOption);
            // Writes the banner into the buffer and flushes it, so the frame opens showing it.
            close();
        } catch (Exception e) {
            this.reportError(e);
        }
    }

    /**
     * Graphic initializations
     */
    private void initComponents() throws Exception {
        textArea.setBorder(BorderFactory.createEtchedBorder());
        textArea.setEditable(false);
        textArea.setFont(new Font("Dialog", Font.PLAIN, 14));
        reloadButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        reloadButton.setMargin(new Insets(0, 10, 0, 10));
        reloadButton.setText(MessageCatalog.reload);
        reloadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onReloadClick(e);
            }
        });
        saveButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        saveButton.setMargin(new Insets(0, 10, 0, 10));
        saveButton.setText(MessageCatalog.save);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onSaveClick(e);
            }
        });
        buttonPanel.setLayout(flowLayout);
        flowLayout.setAlignment(FlowLayout.LEFT);
        flowLayout.setVgap(1);
        // Three rows fit the three items that the caption constructor adds.
        outputSelector.setMaximumRowCount(3);
        outputSelector.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                onOutputChanged(e);
            }
        });
        printButton.setIcon(new ImageIcon(ConfigBase.getImageURL("printer.gif")));
        printButton.setMargin(new Insets(0, 2, 0, 2));
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onPrintClick(e);
            }
        });
        this.getContentPane().add(scrollPane, BorderLayout.CENTER);
        this.getContentPane().add(buttonPanel, BorderLayout.NORTH);
        buttonPanel.add(saveButton, null);
        buttonPanel.add(printButton, null);
        buttonPanel.add(reloadButton, null);
        buttonPanel.add(outputSelector, null);
        scrollPane.getViewport().add(textArea, null);
    }

    /**
     * Restart with a clean log
     */
    public void close() {
        logBuffer.setLength(0);
        logBuffer.append("***************************\n" + TimestampFormatter.timestamp() + "\n**************************\n");
        upToDate = false;
        flush();
    }

    /**
     * Add more text to log
     */
    public void write(final String sText) {
        // The destination is read from the selector on every call; in off mode the text is dropped
        // and never buffered.
        Object destination = outputSelector.getSelectedItem();
        if (destination.equals(offOption)) {
            return;
        } else {
            if (destination.equals(limitedOption)) {
                //buffer too large: drop its first half
                if (logBuffer.length() + sText.length() > MAX_LOG_LENGTH) {
                    // Example: a buffer of 149,990 characters and a 20-character text make
                    // 150,010, which is over 150,000, so the first 75,000 are deleted, leaving
                    // 74,990 before the append.
                    logBuffer.delete(0, MAX_LOG_LENGTH / 2);
                }
                // After trimming, the limited mode behaves like the screen mode.
                destination = screenOption;
            }
            if (destination.equals(screenOption)) {
                // Buffer and text area both receive the text here, so upToDate is left as it was.
                logBuffer.append(sText);
                //text area: use threading to avoid freezing
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        textArea.append(sText);
                    }
                });
            } else {
                // The file choice lands here: the text is only buffered, and the text area catches
                // up at the next flush, for example when the selector changes.
                logBuffer.append(sText);
                upToDate = false;
            }
        }
    }

    /**
     * Empties the log and the text area
     */
    public void clear() {
        // Unlike close, no banner is written, so isEmpty returns true afterwards.
        logBuffer.setLength(0);
        upToDate = false;
        flush();
    }

    /**
     * Tells whether nothing is logged
     */
    public boolean isEmpty() {
        return logBuffer.length() == 0;
    }

    /**
     * Shows the log on screen, or turns it off
     */
    public void setActive(boolean flag) {
        // Changing the selection fires the item listener, so switching back to screen also flushes
        // any text buffered meanwhile.
        outputSelector.setSelectedItem(flag ? screenOption : offOption);
    }

    /**
     * Tells whether the log is shown on screen
     */
    public boolean isOpen() {
        return outputSelector.getSelectedItem().equals(screenOption);
    }

    /**
     * Save the log to a file chosen by the user
     */
    public void open() {
        try {
            // The chooser starts in the configured temporary directory and uses the "log"
            // extension.
            FileChooser fDialog = new FileChooser((JFrame)null, FileChooser.MODE_CUSTOM, MessageCatalog.saveLog, ConfigBase.getTemporaryDirectory().getAbsolutePath(), "log", MessageCatalog.logFiles);
            // Writes only when the chooser is approved; the platform default charset encodes the
            // bytes.
            if (fDialog.showModal() == JFileChooser.APPROVE_OPTION) {
                OutputStream outs = new FileOutputStream(fDialog.getChosenPath());
                outs.write(logBuffer.toString().getBytes());
                outs.close();
            }
        } catch (Exception e) {
            this.reportError(e);
        }
    }

    /**
     * Call from GUI: reload log
     */
    void onReloadClick(ActionEvent e) {
        try {
            // Reload throws away the buffered log and starts again with a fresh banner.
            close();
        } catch (Exception ex) {
            reportError(ex);
        }
    }

    /**
     * Call from GUI: save log to file
     */
    void onSaveClick(ActionEvent e) {
        try {
            open();
        } catch (Exception ex) {
            reportError(ex);
        }
    }

    /**
     * Get an output stream, connected to the log viewer
     */
    public OutputStream getOutputStream() {
        // Each call returns a new stream that writes into this frame.
        return new LogViewerOutputStream(this);
    }

    void onOutputChanged(ItemEvent e) {
        try {
            // A combo box reports both the deselected and the selected item, so this can run twice
            // per change; the second flush finds upToDate true and does nothing.
            flush();
        } catch (Exception ex) {
            reportError(ex);
        }
    }

    public void flush() {
        if (!upToDate) {
            // The flag is set and the text copied before queuing, so the text area shows the
            // buffer as it was at this call; appends queued after it run later on the event thread
            // in order.
            upToDate = true;
            final String sTextFinal = logBuffer.toString();
            //text area: use threading to avoid freezing
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    textArea.setText(sTextFinal);
                }
            });
        }
    }

    void onPrintClick(ActionEvent e) {
        try {
            HtmlDocument doc = new HtmlDocument(getTitle());
            // The log text is escaped, so its markup characters show as they are.
            doc.headChapter("<CODE>" + logBuffer.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;") + "</CODE>");
            // The escaped log text is written to a temporary HTML file, and the returned path is
            // opened with PlatformSpecific.ShowHtmlDoc.
            doc.disableWrapping();
            String tmp = doc.writeToTempFile(ConfigBase.getTemporaryDirectory(), "Alex Martin");
            PlatformSpecific.ShowHtmlDoc(new File(tmp));
        } catch (Exception ex) {
            reportError(ex);
        }
    }
}
