/*
 * Renders a table cell as a label holding the cell value formatted as a date. For every cell the
 * same instance is configured and returned: stored colors act as defaults for unselected cells,
 * and selection and focus colors come from the table and the look and feel. All formatting goes
 * through one SimpleDateFormat, which setPattern replaces. A value that cannot be formatted leaves
 * the cell blank.
 */
package galronor.swing;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import galronor.error.ErrorHandler;

	public class DateCellRenderer extends JLabel implements TableCellRenderer, Serializable {
	  protected static Border defaultBorder = new EmptyBorder(1, 1, 1, 1);

		/**
		 * Default pattern; S is milliseconds without padding, so 14:07:09 plus 5 ms prints as
		 * 14:07:09.5 and plus 250 ms as 14:07:09.250.
		 */
		private SimpleDateFormat	dateFormat = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss.S");

		/**
		 * Non-ui state
		 */
	  private Color foregroundColor, backgroundColor;

	  public DateCellRenderer() {
	    super();
	    setOpaque(true);
	    setBorder(defaultBorder);
	  }

	  /**
	   * Starts with the default format and then replaces it; an invalid pattern makes
	   * SimpleDateFormat throw out of this constructor.
	   */
	  public DateCellRenderer(String pattern, String encoding) {
	    super();
	    setOpaque(true);
	    setBorder(defaultBorder);
	    setPattern(pattern, encoding);
	  }

	  /**
	   * The new SimpleDateFormat is assigned only if the pattern is accepted; an invalid pattern
	   * throws and the previous format stays in use.
	   */
	  public void setPattern(String pattern, String encoding) {
	    dateFormat = new SimpleDateFormat (pattern);
	  }

	  /**
	   * Kept as the default for unselected cells; rendering calls super.setForeground, so per-cell
	   * colors never overwrite it.
	   */
	  public void setForeground(java.awt.Color fg) {
	    super.setForeground(fg);
	    foregroundColor = fg;
	  }

	  public void setBackground(java.awt.Color bg) {
	    super.setBackground(bg);
	    backgroundColor = bg;
	  }

	  /**
	   * Clearing the stored colors after a look and feel change lets unselected cells use the
	   * table's colors.
	   */
	  public void updateUI() {
	    super.updateUI();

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
	      // Focused editable cells use the look and feel focus colors in place of both the
	      // selection colors and the stored colors.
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
		 * Returns false when the background matches an opaque grandparent, so the label leaves
		 * background painting to the table.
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

	  public void validate() {}
	  public void revalidate() {}
	  public void repaint(long tm, int x, int y, int width, int height) {}
	  public void repaint(java.awt.Rectangle r) {}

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
	   * Sets the label's text to the specified object formatted with the
	   * current date pattern. If the value is <code>null</code>, sets
	   * the cell's text to "".
	   *
	   * @param value the cell value
	   */
	  protected void setCellValue(Object value) {
	  	try
	  	{
		    // DateFormat.format accepts a Date or a Number, where a Number is read as epoch
		    // milliseconds. Any other type throws, and the text is cleared.
		    setText((value == null) ? "" : dateFormat.format(value));
	  	}
	  	catch (Exception ex)
	  	{
	  		setText("");
	  		// The cell still renders, blank; the exception is passed on with a null first
	  		// argument.
	  		ErrorHandler.handleIn(null, ex);
	  	}
	  }
	}
