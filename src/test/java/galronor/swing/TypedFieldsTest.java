/*
 * Tests typed Swing text fields: the integer, long, double, string and symbolic-name fields and a
 * digits-only field. Typed keys pass through each field's key listeners, so a field can drop
 * characters. getValue parses the text and checks it against required, minimum, maximum and length
 * limits, throwing a DetailedException with the field name and a French message.
 */
package galronor.swing;

import static org.junit.Assert.*;

import galronor.error.DetailedException;
import galronor.tools.ui.NumericField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import org.junit.Test;

public class TypedFieldsTest {

	/** Each key goes to the field's key listeners, then at the end of the field unless one consumed it */
	private static void type(JTextField field, String keys) throws Exception {
		for (char c : keys.toCharArray()) {
			// Java requires KEY_TYPED events to use VK_UNDEFINED as the key code and carry the
			// character.
			KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c);
			for (KeyListener listener : field.getKeyListeners())
				listener.keyTyped(key);
			if (!key.isConsumed())
				field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
		}
	}

	/**
	 * Returns the failing message, or null when the value passes every check.
	 */
	private static String error(JTextFieldTyped field) {
		try {
			field.getValue();
			return null;
		} catch (DetailedException e) {
			return e.getMessage();
		}
	}

	@Test
	public void fieldsFilterKeysParseAndCheckTheirValue() throws Exception {
		JTextFieldInteger count = new JTextFieldInteger("count", Boolean.TRUE);
		// The integer field drops the letter and keeps the digits.
		type(count, "1a2");
		assertEquals("12", count.getRawText());
		// The text 12 is below the new minimum of 20.
		count.setMinValue(20);
		assertEquals("Error\ncount\nLa valeur 12 dépasse le seuil minimal fixé à 20", error(count));
		count.setIntValue(30);
		count.setMaxValue(25);
		assertEquals("Error\ncount\nLa valeur 30 dépasse le seuil maximal fixé à 25", error(count));
		count.setIntValue(22);
		assertEquals(22, count.getIntValue());
		// A null value fails while the field is required; once it is not, the value reads as null.
		count.setValue(null);
		assertEquals("Error\ncount\nLa donnée doit obligatoirement avoir une valeur", error(count));
		count.setRequired(false);
		assertNull(count.getIntegerValue());
		// "2-" gets through the key filter by setValue but does not parse.
		count.setValue("2-");
		assertEquals("Error\ncount\nLe format de la donnée n'est pas correct", error(count));
		assertEquals("count", count.getToolTipText());

		JTextFieldLong big = new JTextFieldLong("big", Boolean.FALSE);
		// 5000000000 is more than an int can hold.
		big.setLongValue(5000000000L);
		assertEquals(5000000000L, big.getLongValue());

		JTextFieldDouble ratio = new JTextFieldDouble("ratio", Boolean.TRUE);
		ratio.setDoubleValue(3.0);
		// A whole double shows with no decimal part.
		assertEquals("3", ratio.getRawText());
		ratio.setValue(null);
		// The x is dropped and 5e2 is read as an exponent, so the value is 1.5 × 1000 = 1500.
		type(ratio, "1x5e2");
		assertEquals(1500.0, ratio.getDoubleValue(), 0);
		// no lower bound: negative values are within it
		assertTrue(ratio.getMinValue() < -1e300);

		JTextFieldString name = new JTextFieldString("name", Boolean.FALSE);
		// The maximum length is given as a string.
		name.setMaximalLength("3");
		assertEquals("", name.getStringValue());
		name.setStringValue("abcd");
		assertEquals("Error\nname\nLa longueur de la chaîne ne peut pas dépasser 3 caractères", error(name));

		JTextFieldSymbolicName symbol = new JTextFieldSymbolicName("symbol", Boolean.TRUE);
		// Space and "-" are dropped; letters, digits and "_" are kept.
		type(symbol, "a b-_1");
		assertEquals("ab_1", symbol.getValue());

		NumericField digits = new NumericField(1234, 5);
		assertEquals(1234, digits.getValue());
		// The text kept from "12a3456" is "123", and getValue parses that text.
		digits.setText("12a3456");
		assertEquals("123", digits.getText());
		assertEquals(123, digits.getValue());
	}
}
