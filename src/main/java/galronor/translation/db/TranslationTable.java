package galronor.translation.db;

import galronor.tools.Assertions;
import galronor.translation.Language;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The translations of the resource keys, read from translations.properties beside this class,
 * where each key is prefixed by its language code, e.g. "FR.fileNotFound".
 */
public class TranslationTable
{
	private final Properties texts = new Properties ( );

	public TranslationTable ( )
	{
		try
		{
			// Looked up in this class's package. A missing file gives null, whose
			// NullPointerException is caught below.
			InputStream in = TranslationTable.class.getResourceAsStream ( "translations.properties" );
			// Read as UTF-8, where Properties.load of a stream would read ISO-8859-1.
			texts.load ( new InputStreamReader ( in, "UTF-8" ) );
			in.close ( );
		}
		catch ( Exception e )
		{
			// The table stays empty, so every lookup returns null and Formatter shows the bare
			// keys.
			Assertions.fail ( "Cannot read the translations: " + e );
		}
	}

	/** @return the text of key in that language, null when missing */
	public String getTranslation ( String key, Language language )
	{
		// FRENCH and "fileNotFound" look up "FR.fileNotFound".
		return texts.getProperty ( language.code + "." + key );
	}
}
