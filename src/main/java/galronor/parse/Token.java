/*
 * Token record with public fields, built either from start and end positions or from a length,
 * which leaves both positions zero.
 */
package galronor.parse;

public class Token
{

	public int symbolId;
	public int length;
	boolean flagged = false;
	public int startPos;
	public int endPos;
	public Object value;



	public Token(int symbolId, int startPos, int endPos, Object value)
	{
		this.symbolId = symbolId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.value = value;
	}


	public Token(int symbolId, int startPos, int endPos)
	{
		this.symbolId = symbolId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.value = null;
	}


	public Token(int symbolId, int length)
	{
		this.symbolId = symbolId;
		this.length = length;
	}


	public int getSymbolId()
	{
		return this.symbolId;
	}


	public String  toString()
	{
		return this.value != null ? value.toString() : "";
	}


	protected void setValue(Object value)
	{
		this.value = value;
	}


	public String describePosition()
	{
		// Both positions being zero counts as unknown. Otherwise the output is 1-based, so start 4
		// and end 9 give "Line ? position 5 to 10".
		if ((startPos == 0) & (endPos == 0))
		{
			return "?";
		}

		return "Line ? position "+(startPos+1)+" to "+(endPos+1);
	}


	public String describeSymbol()
	{
		// Falls back to the numeric id when the value is null or prints as empty.
		if ((value != null) && (value.toString().length() != 0))
		{
			return "Symbol="+toString();
		}

		return "Symbol ID="+getSymbolId();
	}


	
}
