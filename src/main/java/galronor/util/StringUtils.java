package galronor.util;

import java.util.Locale;
import java.util.Vector;

/**
 * Convenience utilities for manipulating strings.
 */



public class StringUtils
{


	/**
	 * Split a string into separate parts.
	 * Delimiters are not preserved and empty parts are skipped.
	 *
	 */
	public static String[] split(String text, String delimiter)
	{
		// Each time a delimiter is found, the text before it becomes a token and the scan restarts
		// on the rest, so consecutive delimiters yield no empty parts.
		Vector tokens = new Vector();

		for(int i = 0;i<text.length();i++)
		{
			// The delimiter may be of any length; an empty one never matches.
			if (delimiter.length() > 0 && text.startsWith(delimiter, i))
			{
				if (text.substring(0,i).length() != 0)
				{
					tokens.addElement(text.substring(0,i));
				}

				text = text.substring(i+delimiter.length(),text.length());
				// restart at the first character of the remaining text
				i = -1;
			}
		}

		// Whatever follows the last delimiter is kept as a final token; empty input gives an empty
		// array.
		if (text.length() > 0)
		{
			tokens.addElement(text);
		}

		String output[] = new String[tokens.size()];

		for(int i = 0;i<tokens.size();i++)
		{
			output[i] = tokens.get(i).toString();
		}

		return output;
	}

	public static Locale toLocale(String localeStr)
	{
		return new Locale(localeStr);
	}

	public static long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

}
