/*
 * Wraps an error-severity name. A name is kept only if it matches one of nine known names
 * case-insensitively, and is replaced by UNKNOWN otherwise. The names are public static fields,
 * two of them taken from the message catalog.
 */
package galronor.tools;

import galronor.translation.MessageCatalog;


public class ErrorLevel
{
	static public String warningLevel = "WARNING";
	static public String errorLevel = "ERROR";
	static public String fatalErrorLevel = "FATAL_ERROR";
	static public String unknownLevel = "UNKNOWN";
	static public String lexicalErrorLevel = "Lexical Error";
	static public String syntaxErrorLevel = "Syntax Error";
	static public String badTypeErrorLevel = "Bad type error";
	static public String fatalLevel = "Fatal error";
	static public String defaultLevel = MessageCatalog.defaultErrorLevel;
	static public String customLevel = MessageCatalog.customErrorLevel;

	/**
	 * Static fields initialize in textual order, so defaultLevel is already set when this instance
	 * is built.
	 */
	static public ErrorLevel defaultInstance = new ErrorLevel ( defaultLevel );

	private String level = null;

	public ErrorLevel ( String elevel )
	{
		if ( elevel.equalsIgnoreCase ( warningLevel ) | elevel.equalsIgnoreCase ( errorLevel ) | elevel.equalsIgnoreCase ( fatalErrorLevel ) | elevel.equalsIgnoreCase ( lexicalErrorLevel ) | elevel.equalsIgnoreCase ( fatalLevel ) | elevel.equalsIgnoreCase ( syntaxErrorLevel ) | elevel.equalsIgnoreCase ( badTypeErrorLevel ) | elevel.equalsIgnoreCase ( customLevel ) | elevel.equalsIgnoreCase ( defaultLevel ) )
		{
			level = elevel;
		}
		else
		{
			level = unknownLevel;
		}
	}

	public String getLevel ( )
	{
		return level;
	}

	/**
	 * Unlike the constructor, this stores any string without checking it against the known names,
	 * and returns true in every case.
	 */
	public boolean setLevel ( String alevel )
	{
		level = alevel;
		return true;
	}

	/**
	 * Compared case-sensitively, while the constructor keeps the caller's spelling: a level built
	 * from "warning" does not equal warningLevel here.
	 */
	public boolean equalsLevel ( String alevel )
	{
		return getLevel ( ).equals ( alevel );
	}
}
