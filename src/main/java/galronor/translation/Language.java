package galronor.translation;

import galronor.config.ConfigBase;

/**
 * A language of the user interface, known by its upper-case ISO code.
 */
public class Language
{
	public static final Language ENGLISH = new Language ( "EN" );
	public static final Language FRENCH = new Language ( "FR" );

	public final String code;

	/**
	 * Private: ENGLISH and FRENCH are the only instances.
	 */
	private Language ( String code )
	{
		this.code = code;
	}

	/**
	 * An unknown or empty code gives the user's language, English when that is neither.
	 */
	public static Language fromCode ( String code )
	{
		// The match ignores case, so "fr" gives FRENCH. A null code matches neither and falls
		// through.
		if ( FRENCH.code.equalsIgnoreCase ( code ) ) return FRENCH;
		if ( ENGLISH.code.equalsIgnoreCase ( code ) ) return ENGLISH;
		// The user's language must be exactly "FR" here; case counts.
		return FRENCH.code.equals ( ConfigBase.getUserLanguage ( ) ) ? FRENCH : ENGLISH;
	}

	public boolean equals ( Object other )
	{
		return other instanceof Language && code.equals ( ( ( Language ) other ).code );
	}

	public int hashCode ( )
	{
		// Follows equals, which compares only the code.
		return code.hashCode ( );
	}

	public String toString ( )
	{
		return code;
	}
}
