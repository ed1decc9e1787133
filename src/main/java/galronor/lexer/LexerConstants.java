package galronor.lexer;

/**
 * Contains symbol code constants.
 */
public class LexerConstants {
	//Symbols
	public static final int NONE_KIND = 0;
}
