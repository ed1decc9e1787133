/*
 * Renders a table cell as a combo box showing the item equal to the cell value. For each cell,
 * getTableCellRendererComponent sets colors, font and border from the table and focus state,
 * selects the matching item, and returns this same instance for painting. Colors passed to
 * setForeground/setBackground become the defaults for unselected cells, and updateUI clears them.
 * Layout, repaint and most property-change calls do nothing, so reconfiguring the one instance per
 * cell triggers none of them.
 */
package galronor.swing;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

	public class ComboCellRenderer extends JComboBox implements TableCellRenderer, Serializable {
	  /**
	   * Shared by all instances; restored whenever a cell has no focus, so the focus border does
	   * not carry over to the next cell.
	   */
	  protected static Border defaultBorder = new EmptyBorder(1, 1, 1, 1);

	  /**
	   * Non-ui state
	   */
	  private Color foregroundColor, backgroundColor;

	  public ComboCellRenderer() {
			super();
			setOpaque(true);
			setBorder(defaultBorder);
		}

	  /**
	   * Stores the color as the default for unselected cells; per-cell rendering calls
	   * super.setForeground directly, so it never overwrites this stored value.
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
	   * Runs after a look and feel change; clearing the stored colors makes unselected cells fall
	   * back to the table's own colors.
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
				// A focused editable cell takes the look and feel focus colors, overriding both
				// the selection colors and the stored colors.
				if (table.isCellEditable(row, column)) {
					super.setForeground(UIManager.getColor("Table.focusCellForeground"));
					super.setBackground(UIManager.getColor("Table.focusCellBackground"));
				}
			} else {
				setBorder(defaultBorder);
			}

			selectItem(value);
			return this;
		}

		/**
		 * Skips painting the background when it equals that of an opaque grandparent; a white cell
		 * inside an opaque white table, for example, reports false.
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
	    if (propertyName == "text") {
	      super.firePropertyChange(propertyName, oldValue, newValue);
	    }
	  }

	  public void firePropertyChange(String propertyName,
	                                 boolean oldValue, boolean newValue) {
	  }

	  /**
	   * Selects the items equal to the specified object.
	   * If the value is <code>null</code>, clears the selection.
	   *
	   * @param value the cell value
	   */
	  protected void selectItem(Object value) {
	  	if(value==null)
		    setSelectedIndex(-1);
		  else
		  {
		  	// The loop does not stop at the first match, so when several items are equal the last
		  	// one stays selected. When nothing matches, the selection stays cleared.
		  	// Items must be non-null.
		  	setSelectedIndex(-1);
		  	for(int i=0;i<getItemCount();i++)
		  	{
			  	Object o=getItemAt(i);
			  	if(o.equals(value))
				    setSelectedItem(o);
		  	}
		  }
	  }
	}
