package galronor.swing;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import galronor.error.ErrorHandler;

	/**
	 * Table renderer that shows a cell value, taken as a URL string, as an icon with the last path
	 * segment as text.
	 */
	public class IconCellRenderer extends JLabel implements TableCellRenderer, Serializable {
	  protected static Border defaultBorder = new EmptyBorder(1, 1, 1, 1);

		/**
		 * Non-ui state
		 */
	  private Color foregroundColor, backgroundColor;

	  public IconCellRenderer() {
	    super();
	    setOpaque(true);
	    setBorder(defaultBorder);
	  }

	  public void setForeground(java.awt.Color fg) {
	    super.setForeground(fg);
	    // Remembered so unselected cells use this color. Rendering calls super.setForeground
	    // directly so it does not overwrite the remembered value.
	    foregroundColor = fg;
	  }

	  public void setBackground(java.awt.Color bg) {
	    super.setBackground(bg);
	    backgroundColor = bg;
	  }

	  public void updateUI() {
	    super.updateUI();

	    // After a look-and-feel change, clears the remembered colors so the table's colors apply.
	    setForeground(null);
	    setBackground(null);
	  }

	  public Component getTableCellRendererComponent(JTable table,
	                                                 Object value,
	                                                 boolean isSelected,
	                                                 boolean hasFocus,
	                                                 int row,
	                                                 int column) {
	    if (isSelected) {
	      super.setForeground(table.getSelectionForeground());
	      super.setBackground(table.getSelectionBackground());
	    } else {
	      super.setForeground((foregroundColor != null) ? foregroundColor : table.getForeground());
	      super.setBackground((backgroundColor != null) ? backgroundColor : table.getBackground());
	    }

	    setFont(table.getFont());

	    if (hasFocus) {
	      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
	      if (table.isCellEditable(row, column)) {
	        super.setForeground(UIManager.getColor("Table.focusCellForeground"));
	        super.setBackground(UIManager.getColor("Table.focusCellBackground"));
	      }
	    } else {
	      setBorder(defaultBorder);
	    }

	    setCellValue(value);
	    return this;
	  }

		/**
		 * Reports itself non-opaque when its background matches an opaque table's background,
		 * letting the table paint that background.
		 */
		public boolean isOpaque() {
			Color back = getBackground();
			Component p = getParent();
			if (p != null) {
				p = p.getParent();
			}

			// p should now be the JTable.
			boolean colorMatch = (back != null) && (p != null) &&
							back.equals(p.getBackground()) &&
							p.isOpaque();
			return !colorMatch && super.isOpaque();
		}

	  /**
	   * One component is stamped for every cell, so layout and repaint requests are dropped.
	   */
	  public void validate() {}
	  public void revalidate() {}
	  public void repaint(long tm, int x, int y, int width, int height) {}
	  public void repaint(java.awt.Rectangle r) {}

	  /**
	   * Only "text" changes are forwarded. The == test relies on property names being interned
	   * literals.
	   */
	  protected void firePropertyChange(String propertyName,
	                                    Object oldValue,
	                                    Object newValue) {
	    // Strings get interned...
	    if (propertyName == "text")
	      super.firePropertyChange(propertyName, oldValue, newValue);
	  }

	  public void firePropertyChange(String propertyName,
	                                 boolean oldValue, boolean newValue) {}

	  /**
	   * Sets the label's icon from the URL given by the <code>toString</code>
	   * value of the specified object and its text to the file name at the
	   * end of that value. If the value is <code>null</code>, clears the icon
	   * and sets the cell's text to "".
	   *
	   * @param value the cell value
	   */
	  protected void setCellValue(Object value) {
	  	try
	  	{
		    String s = (value == null) ? "" : value.toString();
		    if(value==null)
			    setIcon(null);
		    else
		    {
			    // Throws MalformedURLException for a value that is not a URL. The icon and the text
			    // are then cleared.
			    ImageIcon ii = new ImageIcon(new java.net.URL(s));
			    setIcon(ii);
		    }
		    // For "file:/icons/a.png" the text becomes "a.png". A null value gives "".
		    setText(new File(s).getName());
	  	}
	  	catch (Exception ex)
	  	{
	  		// Errors are reported and never propagate into table painting.
	  		setIcon(null);
	  		setText("");
	  		ErrorHandler.handleIn(null, ex);
	  	}
	  }
	}
