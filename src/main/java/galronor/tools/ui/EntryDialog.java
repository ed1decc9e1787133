/*
 * Shows a scrolling list of NamedValue rows, each drawn as a TitledInfoPanel in its own grid row,
 * with an optional close button beneath. Both constructors create the panels and layouts, wire
 * them in initComponents and size the dialog to 900 by 400. Callers then fill it with addRows or
 * addRowsFromVector and may call addCloseButton.
 */
package galronor.tools.ui;

import galronor.tools.ErrorLevel;
import galronor.tools.NamedValue;
import galronor.translation.MessageCatalog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EntryDialog extends ResultDialog
{

    public EntryDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // Every field is created before initComponents, which uses all of them; a failure while
        // laying out goes to reportError and leaves the dialog unsized.
        mainPanel = new JPanel();
        mainLayout = new BorderLayout();
        scrollPane = new JScrollPane();
        closeButton = new JButton();
        rowsPanel = new JPanel();
        rowsLayout = new GridBagLayout();
        try
        {
            initComponents();
            setSize(900, 400);
        }
        catch(Exception ex)
        {
        	reportError(ex);
        }
    }

    public EntryDialog(ResultDialog dialog, String title, boolean modal)
    {
        super(dialog, title, modal);
        mainPanel = new JPanel();
        mainLayout = new BorderLayout();
        scrollPane = new JScrollPane();
        closeButton = new JButton();
        rowsPanel = new JPanel();
        rowsLayout = new GridBagLayout();
        try
        {
            initComponents();
            setSize(900, 400);
        }
        catch(Exception ex)
        {
        	reportError(ex);
        }
    }

    void initComponents() throws Exception
    {
        // The content pane holds mainPanel, its centre holds scrollPane, and the viewport shows
        // rowsPanel, so all rows scroll together.
        mainPanel.setLayout(mainLayout);
        rowsPanel.setLayout(rowsLayout);
        // Closing the window frees it rather than only hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(mainPanel);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(rowsPanel, null);
    }

    /**
     * The button reads as "close" and cancels the dialog through onCancel.
     */
    public void addCloseButton()
    {
        // Each call adds another listener to the same button, so calling this twice makes one
        // click run onCancel twice.
        closeButton.setText(MessageCatalog.close);
        closeButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actionevent)
            {
                onCancel(actionevent);
            }

        });
        mainPanel.add(closeButton, BorderLayout.SOUTH);

    }
    
    // at most 128 rows are shown; a "..." row marks any remaining items
    public void addRows(Object items[])
    {
        // Example: 200 items add rows 0 to 127, then the marker at row 128; exactly 128 items add
        // no marker. Each item must be a NamedValue, or the cast throws.
        for(int i = 0; i < items.length && i < 128; i++)
            addRow((NamedValue)items[i], i);

        // The marker row has an empty name and warning level, and sits directly after the last
        // shown row.
        if(items.length > 128)
            addRow(new NamedValue("", "...", new ErrorLevel(ErrorLevel.warningLevel)), 128);
    }

    public void addRowsFromVector(Vector vector)
    {
        // Unlike addRows there is no cap; every element gets a row.
        for(int i = 0; i < vector.size(); i++)
            addRow((NamedValue)vector.elementAt(i), i);

    }

    private void addRow(NamedValue item, int row)
    {
        // The row index becomes gridy, so rows stack top to bottom; reusing an index would put two
        // panels in one cell.
        TitledInfoPanel panel = new TitledInfoPanel(item.getKind().getLevel(), item.getName(), item.getValue());
        // Column 0, one cell per row, full horizontal weight with no vertical weight, with an 8
        // pixel gap below each row.
        GridBagConstraints constraints = new GridBagConstraints(0, row, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 0, 0);
        rowsPanel.add(panel, constraints);
    }

    JPanel mainPanel;
    BorderLayout mainLayout;
    JScrollPane scrollPane;
    JButton closeButton;
    JPanel rowsPanel;
    private GridBagLayout rowsLayout;
}
