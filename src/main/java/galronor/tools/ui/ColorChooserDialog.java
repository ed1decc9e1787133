/*
 * Modal dialog that lets the user pick a colour, starting from the one given, with a plain label
 * as a live preview. Apply stores the chooser's current colour in onNo and then runs
 * ResultDialog's own onNo, while close only calls onCancel. Callers read the outcome with
 * getSelectedColor.
 */
package galronor.tools.ui;

import galronor.translation.MessageCatalog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooserDialog extends ResultDialog {
	BorderLayout contentLayout = new BorderLayout();
	JColorChooser colorChooser = null;
	JPanel buttonPanel = new JPanel();
	JButton closeButton = new JButton();
	JButton applyButton = new JButton();
	Color selectedColor = null;
	public ColorChooserDialog(Color color) {
		try {
			setSize(450, 350);
			// initChooser must run before initComponents, which configures and adds colorChooser;
			// in the other order colorChooser is still null and the failure is only printed.
			initChooser(color);
			initComponents();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	private void initComponents() throws Exception {
		getContentPane().setLayout(contentLayout);
		
		closeButton.setText(MessageCatalog.close);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				onCancel(ev);
			}
		});
		
		// "apply" goes through onNo to record the color.
		applyButton.setText(MessageCatalog.apply);
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				onNo(ev);
			}
		});
		
		setModal(true);
		setResizable(false);
		setTitle("COLOR_CHOOSER");
		colorChooser.setDoubleBuffered(true);
		getContentPane().add(colorChooser, BorderLayout.NORTH);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(applyButton, null);
		buttonPanel.add(closeButton, null);
	}
	private void initChooser(Color color) {
		// A label of three spaces serves as the preview; only its background carries the colour.
		final JLabel coloredLabel = new JLabel("   ");
		colorChooser = new JColorChooser(color);
		colorChooser.setPreviewPanel(coloredLabel);
		colorChooser.getSelectionModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ev) {
				Color color = colorChooser.getColor();
				coloredLabel.setBackground(color); // the label displays the current color
			}
		});
		// Without opacity the label would not paint its background, so the preview would stay
		// blank.
		coloredLabel.setOpaque(true);
		coloredLabel.setBackground(color);
	}
	/**
	 * Records the colour before handing on, so getSelectedColor returns it once the dialog has
	 * closed.
	 */
	public void onNo(ActionEvent event) {
		Color color = colorChooser.getColor();
		this.selectedColor = color;
		super.onNo(event);
	}

	/**
	 * Stays null until apply is pressed; close keeps whatever apply stored last.
	 */
	public Color getSelectedColor() {
		return this.selectedColor;
	}
}
