/*
 * Turns a resource key and up to five string values into a message. Each public overload packs its
 * values into an array for the private format, which looks up the key's pattern for the current
 * language in a table read on first use. It then fills the pattern's placeholders, or, when the
 * key has no translation, falls back to the key followed by its values.
 */
package galronor.translation;

import galronor.tools.CharReplacement;
import galronor.translation.db.TranslationTable;

/**
 * Formats the message of a resource key in the current language, its values replacing {0}, {1}...
 */
public class Formatter
{
	/**
	 * Created on the first format call; since that method is synchronized, only one table is ever
	 * built.
	 */
	private static TranslationTable table = null;

	public static String formatValue ( String resource, String value )
	{
		return format ( resource, new String[] { value } );
	}

	public static String format ( String resource )
	{
		return format ( resource, new String[0] );
	}

	public static String format ( String resource, String value1, String value2 )
	{
		return format ( resource, new String[] { value1, value2 } );
	}

	public static String format ( String resource, String value1, String value2, String value3 )
	{
		return format ( resource, new String[] { value1, value2, value3 } );
	}

	public static String format ( String resource, String value1, String value2, String value3, String value4 )
	{
		return format ( resource, new String[] { value1, value2, value3, value4 } );
	}

	public static String format ( String resource, String value1, String value2, String value3, String value4, String value5 )
	{
		return format ( resource, new String[] { value1, value2, value3, value4, value5 } );
	}

	/**
	 * A key with no pattern shows the key followed by its values.
	 */
	private static synchronized String format ( String resource, String[] values )
	{
		if ( table == null )
		{
			table = new TranslationTable ( );
		}
		String pattern = table.getTranslation ( resource, Translator.getLanguage ( ) );
		// A null pattern means the table has no entry for this key in that language.
		if ( pattern == null )
		{
			StringBuffer text = new StringBuffer ( resource );
			for ( int i = 0; i < values.length; i++ )
			{
				// Example: key fileNotFound with values a and b and no pattern gives "fileNotFound
				// : a, b"; with no values it gives just "fileNotFound".
				text.append ( i == 0 ? " : " : ", " ).append ( values[ i ] );
			}
			return text.toString ( );
		}
		return CharReplacement.formatMessage ( pattern, values );
	}
}
