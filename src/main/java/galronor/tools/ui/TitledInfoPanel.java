/*
 * Lays out an etched-border strip with a small bold red title on the left and two stacked text
 * lines in a scroll pane filling the centre. The three-argument constructor fills the title and
 * both lines after the components are built. The no-argument constructor keeps the title text set
 * during initialisation and leaves both lines empty.
 */
package galronor.tools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TitledInfoPanel extends BusyPanel {
    BorderLayout borderLayout = new BorderLayout();
    JLabel titleLabel = new JLabel();
    JScrollPane scrollPane = new JScrollPane();
    JPanel listPanel = new JPanel();
    JLabel secondLabel = new JLabel();
    JLabel firstLabel = new JLabel();
    private GridBagLayout gridLayout = new GridBagLayout();

	public TitledInfoPanel() {
        try {
            initComponents();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	public TitledInfoPanel(String label, String pFirstLine, String pSecondLine) {
        try {
            initComponents();
            firstLabel.setText(pFirstLine);
            titleLabel.setText(label);
            secondLabel.setText(pSecondLine);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    void initComponents() throws Exception {
        this.setBorder(BorderFactory.createEtchedBorder());
        // Width may stretch without limit.
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
        this.setMinimumSize(new Dimension(112, 55));
        this.setPreferredSize(new Dimension(112, 55));
        this.setLayout(borderLayout);
        // Vertical scrolling is turned off, while the horizontal bar keeps the default as-needed
        // policy, so long lines scroll sideways.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(null);
        scrollPane.setMinimumSize(new Dimension(8, 50));
        scrollPane.setPreferredSize(new Dimension(4, 50));
        listPanel.setLayout(gridLayout);
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        titleLabel.setForeground(Color.red);
        // The title column is fixed at 80 by 20 pixels.
        titleLabel.setMaximumSize(new Dimension(80, 20));
        titleLabel.setMinimumSize(new Dimension(80, 20));
        titleLabel.setPreferredSize(new Dimension(80, 20));
        titleLabel.setText("ooo");
        firstLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        firstLabel.setMaximumSize(new Dimension(2000, 20));
        firstLabel.setMinimumSize(new Dimension(100, 20));
        firstLabel.setPreferredSize(new Dimension(10, 20));
        secondLabel.setMaximumSize(new Dimension(2000, 20));
        secondLabel.setMinimumSize(new Dimension(100, 20));
        secondLabel.setPreferredSize(new Dimension(10, 20));
        listPanel.setMinimumSize(new Dimension(100, 50));
        // Title sits in the west region, and the scroll pane takes the remaining centre space.
        this.add(titleLabel, BorderLayout.WEST);
        this.add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(listPanel, null);
        // Both lines share column 0, in rows 0 and 1, with horizontal fill and weight 1.0 so they
        // span the panel's width, with 5-pixel left, right and bottom insets.
        listPanel.add(firstLabel,             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        listPanel.add(secondLabel,             new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
    }
}
