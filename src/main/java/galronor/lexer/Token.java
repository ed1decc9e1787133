/*
 * Extends the parser token with lexer details. The five-argument constructor packs symbol id,
 * text, line and column range into an inner TokenInfo and stores it with setValue; describeSymbol
 * and describePosition read that TokenInfo when the value holds one and otherwise defer to the
 * superclass. Tokens built with the other constructors get no TokenInfo, so the parent's
 * descriptions apply to them.
 */
package galronor.lexer;

/**
 * Extends a basic Token class with a semantic value.
 *
 */

public class Token extends galronor.parse.Token  {
    
	/**
	 * Non-static inner class, so each TokenInfo is created through, and bound to, an enclosing
	 * Token.
	 */
	public class TokenInfo {
		private String text = null;
		private int id = -1;
		private int line, startColumn, endColumn;
		public int getId() {
			return id;
		}
		public int getLine() {
			return line;
		}
		/**
		 * @return the startColumn
		 */
		public int getStartColumn() {
			return startColumn;
		}
		/**
		 * @return the endColumn
		 */
		public int getEndColumn() {
			return endColumn;
		}
		public String getText() {
			return text;
		}
		public TokenInfo(int id, String text, int line, int startColumn, int endColumn) {
			this.text = text;
			this.id = id;
			this.line = line;
			this.startColumn = startColumn;
			this.endColumn = endColumn;
		}
		public String toString() {
			return Integer.toString(id)+":"+text;
		}
		public String getPositionString() {
			return (line+1)+":"+(getStartColumn()+1)+"->"+(getEndColumn()+1);
		}
		/**
		 * Describe a token symbol
		 * @return a description suitable for a warning message
		 */
		public String getDescription() {
			// Null or empty text falls back to the numeric id, for example "Symbol ID=3".
			if (text == null || text.length() == 0)
				return "Symbol ID="+getId();
				return "["+text+"]";
		}
		
	}
	
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;
	
	public Token(int symbolId, String text, int line, int startColumn, int endColumn) {
		super(symbolId, startColumn, endColumn, null);
		setValue(new TokenInfo(symbolId, text, line, startColumn, endColumn));
   	}
	
	/** Constructor */ 
    public Token(int symbolId, int beginPosition, int endPosition) {
    	super(symbolId, beginPosition, endPosition);
    }
	
    /** Constructor */ 
    public Token(int symbolId, int location) {
    	super(symbolId, location);
    }
    
    
	/* (non-Javadoc)
	 * @see galronor.parse.Token#describeSymbol()
	 */
	public String describeSymbol() {
		if (value instanceof TokenInfo)
			return ((TokenInfo) value).getDescription();
		else
			return super.describeSymbol();
	}

	/* (non-Javadoc)
	 * @see galronor.parse.Token#describePosition()
	 */
	public String describePosition() {
		if (value instanceof TokenInfo)
			return ((TokenInfo) value).getPositionString();
		else
			return super.describePosition();
	}
}
