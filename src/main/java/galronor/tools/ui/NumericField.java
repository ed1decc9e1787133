/*
 * A text field for whole numbers of up to four digits. Its DigitDocument model filters every
 * insertion, setValue formats through it, and getValue parses the text back with a US integer-only
 * format.
 */
package galronor.tools.ui;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumericField extends JTextField
{
    private Toolkit toolkit;
    private NumberFormat format;

    /**
     * The value is formatted without grouping, so every value of up to four digits shows whole.
     */
    public NumericField(int value, int columns)
    {
        super(columns);
        toolkit = Toolkit.getDefaultToolkit();
        // Locale.US keeps parsing the same whatever the user's locale is; integer-only parsing
        // stops at a decimal separator.
        format = NumberFormat.getNumberInstance(Locale.US);
        format.setParseIntegerOnly(true);
        format.setGroupingUsed(false);
        setValue(value);
    }

    public int getValue()
    {
        int retVal = 0;
        try
        {
            // Empty text has nothing to parse, so it beeps and yields 0.
            retVal = format.parse(getText()).intValue();
        }
        catch(ParseException exp)
        {
            toolkit.beep();
        }
        return retVal;
    }

    public void setValue(int value)
    {
        // The text passes through DigitDocument, so a value over four digits is cut to its first
        // four with a beep, and a minus sign is dropped: -12 shows as 12.
        setText(format.format(value));
    }

    protected Document createDefaultModel()
    {
        return new DigitDocument();
    }

    // accepts at most four digits and drops any other character
    protected class DigitDocument extends PlainDocument
    {

        public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException
        {
            // Room is checked before filtering, so non-digits use up room: with 2 digits held,
            // inserting "a12" is cut to "a1" and only "1" goes in, leaving 3.
            if(str.length() > MAX_LENGTH - digitCount)
            {
                str = str.substring(0, MAX_LENGTH - digitCount);
                toolkit.beep();
            }
            char ca[] = str.toCharArray();
            char validChars[] = new char[ca.length];
            int i = 0;
            
            for(int j = 0; j < validChars.length; j++)
            {
                if(Character.isDigit(ca[j]))
                    validChars[i++] = ca[j];
                else
                {
                    toolkit.beep();
                    System.err.println("insertString: " + ca[j]);
                }
            }

            String validStr = new String(validChars, 0, i);
            // Since only digits are ever inserted, digitCount matches the document length; remove
            // subtracts len to keep it so.
            digitCount += validStr.length();
            super.insertString(offset, validStr, a);
        }

        public void remove(int offset, int len)
            throws BadLocationException
        {
            digitCount -= len;
            super.remove(offset, len);
        }

        static final int MAX_LENGTH = 4;
        private int digitCount;

        protected DigitDocument()
        {
            digitCount = 0;
        }
    }
}
