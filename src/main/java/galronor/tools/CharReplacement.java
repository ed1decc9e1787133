package galronor.tools;

public class CharReplacement
{
	private char c;

	private String replacement;

	public CharReplacement ( char c, String replacement )
	{
		this.c = c;
		this.replacement = replacement;
	}

	public boolean matches ( char comparison )
	{
		return comparison == c;
	}

	public String toString ( )
	{
		return replacement;
	}

	/**
	 * Replacements are tried in array order and the first match wins, so a later entry for the
	 * same character is never used; unmatched characters are copied unchanged.
	 */
	static public String replaceAll ( String text, CharReplacement[] replacements )
	{
		StringBuffer b = new StringBuffer ( text.length ( ) + 15000 );
		for ( int i = 0; i < text.length ( ); i++ )
		{
			char t = text.charAt ( i );
			boolean treated = false;
			for ( int j = 0; j < replacements.length && !treated; j++ )
			{
				if ( replacements[ j ].matches ( t ) )
				{
					b.append ( replacements[ j ].toString ( ) );
					treated = true;
				}
			}
			if ( !treated )
			{
				b.append ( t );
			}
		}
		return b.toString ( );
	}


	public static String toUnicodeEscape ( String toBeEscaped )
	{
		StringBuffer result = new StringBuffer ( toBeEscaped.length ( ) );
		for ( int i = 0; i < toBeEscaped.length ( ); i++ )
		{
			String temp = Integer.toString ( toBeEscaped.charAt ( i ), 16 );
			while ( temp.length ( ) < 4 )
			{
				temp = "0" + temp;
			}
			result.append ( "\\u" + temp );
		}
		return result.toString ( );
	}


	// replaces {n} placeholders with params[n]; other text is copied as is
	static public String formatMessage ( String message, Object[] params )
	{
		final int STATE_INDEX = 1;
		final int STATE_NORMAL = 3;
		int state = STATE_NORMAL;
		int paramNum = 0;
		StringBuffer out = new StringBuffer ( );
		StringBuffer tmp = new StringBuffer ( );
		for ( int i = 0; i < message.length ( ); i++ )
		{
			char c = message.charAt ( i );
			switch ( state )
			{
				case STATE_NORMAL:
				{
					if ( c == '{' )
					{
						tmp.append ( c );
						state = STATE_INDEX;
					}
					else
					{
						out.append ( c );
					}
					break;
				}
				case STATE_INDEX:
				{
					tmp.append ( c );
					if ( c >= '0' && c <= '9' )
					{
						// Digits accumulate as a decimal index, so "{12}" builds 1, then 12, and
						// inserts params[12].
						paramNum = paramNum * 10 + c - '0';
					}
					else if ( c != '}' )
					{
						// Any other character cancels the placeholder: the saved text, such as
						// "{a", is emitted literally and scanning resumes in normal state.
						out.append ( tmp );
						tmp.delete ( 0, tmp.length ( ) );
						paramNum = 0;
						state = STATE_NORMAL;
					}
					else
					{
						out.append ( params[ paramNum ] );
						tmp.delete ( 0, tmp.length ( ) );
						paramNum = 0;
						state = STATE_NORMAL;
					}
					break;
				}
			}
		}
		return out.toString ( );
	}

}
