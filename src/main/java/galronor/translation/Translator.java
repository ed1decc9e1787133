package galronor.translation;

import galronor.config.ConfigBase;

/**
 * Holds the language in which messages are formatted.
 */
public class Translator
{
	/**
	 * Null until set; setLanguage(null) goes back to the configuration's language.
	 */
	private static Language language = null;

	public static void setLanguage ( Language lang )
	{
		language = lang;
	}

	/** Until one is set, the language of the configuration */
	public static Language getLanguage ( )
	{
		return language != null ? language : ConfigBase.getLanguage ( );
	}
}
