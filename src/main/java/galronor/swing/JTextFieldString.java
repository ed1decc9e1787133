package galronor.swing;

import galronor.error.DetailedException;
import galronor.tools.Assertions;

/**
 * Free-text field holding a String, with an optional maximum length and optional lexicographic
 * bounds.
 */
public class JTextFieldString extends JTextFieldTyped
{
	// *******************************************************************************************
	// *******************************************************************************************
	// S PRIVATE CONSTANTS DEFINITION
	// *******************************************************************************************
	// *******************************************************************************************

	private static final String emptyChars="";

	// *******************************************************************************************
	// *******************************************************************************************
	// E PRIVATE CONSTANTS DEFINITION
	// *******************************************************************************************
	// *******************************************************************************************

	// *******************************************************************************************
	// *******************************************************************************************
	// S PROTECTED PART
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* renvoie la chaine de caractères autorisée dans le champ
	*/
	protected String getAllowedChars()
	{
		// An empty set makes the base class skip installing any key filter, so every character is
		// accepted.
		return emptyChars;
	}

	/**
	* classe support des données
	*/
	protected Class getValueClass()
	{
		return String.class;
	}

	// *******************************************************************************************
	// *******************************************************************************************
	// E PROTECTED PART
	// *******************************************************************************************
	// *******************************************************************************************

	// *******************************************************************************************
	// *******************************************************************************************
	// S PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* Construction d'un nouveau controle.
	* @param Un nom est nécessaire pour tracer le champ en cas d'erreur.
	*/
	public JTextFieldString(String name,Boolean required)
	{
		// Unboxes required, so a null Boolean throws NullPointerException.
		super(name,required.booleanValue());
	}

	/**
	* Construction d'un nouveau controle.
	*/
	public JTextFieldString() { }

	/**
	* met en place la borne inférieure de validité du champ
	*/
	public void setMinValue(String v)
	{
		setMinBound(v);
	}

	/**
	* met en place la borne supérieure de validité du champ
	*/
	public void setMaxValue(String v)
	{
		setMaxBound(v);
	}

	/**
	* longueur maximale de la chaine autorisée
	*/
	public void setMaximalLength(String v) throws NumberFormatException
	{
		// The length arrives as text. A non-numeric string throws NumberFormatException and leaves
		// the old limit in place. A negative limit makes every read fail, even on an empty field.
		maxLength=Integer.parseInt(v);
	}

	/**
	* renvoie la longueur max autorisée
	*/
	public String getMaximalLength()
	{
		// Returns the limit as text. It is Integer.MAX_VALUE as text until set.
		return Integer.toString(maxLength);
	}

	/**
	* renvoie la borne minimale n'existe pas ?
	*/
	public String getMinValue()
	{
		Object v=getMinBound();
		// With no lower bound set, this returns "".
		return v==null?"":(String)v;
	}

	/**
	* renvoie la borne maximale n'existe pas ?
	*/
	public String getMaxValue()
	{
		Object v=getMaxBound();
		// With no upper bound set, this returns "".
		return v==null?"":(String)v;
	}

	/**
	* met en place la valeur du controle (idem setValue)
	*/
	public void setStringValue(String value)
	{
		setValue(value);
	}

	/**
	* renvoie une chaine valid (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getStringValue())
	*/
	public String getStringValue() throws DetailedException
	{
		// Calls the base getValue directly, because this class's getValue comes back here and
		// would recurse.
		Object o=super.getValue();
		// An empty field reads as "" rather than null.
		String value=o==null?"":(String)o;
		// The length is checked only after the base class has run its emptiness and bound checks.
		if(value.length()>maxLength)
			throw new DetailedException(getFieldName(),"La longueur de la chaîne ne peut pas dépasser "+maxLength+" caractères");
		return value;
	}

	/**
	* renvoie la valeur décodée si possible sous forme d'objet String
	*/
	public Object getValue() throws DetailedException
	{
		// Overridden so that every getValue call also applies the length limit.
		return getStringValue();
	}

	/**
	* renvoie la valeur décodée si possible sous forme d'objet
	*/
	protected Object parseValue() throws DetailedException
	{
		String v=getRawText();
		// Text is kept exactly as typed, with no trimming. Only a zero-length string counts as
		// empty.
		return v.length()==0?null:v;
	}

	/**
	* comparaison de deux valeurs du controle
	*/
	public int compare(Object v1,Object v2)
	{
		try
		{
			// Plain lexicographic order by UTF-16 code units, so "10" sorts before "9" and
			// uppercase sorts before lowercase.
			return ((String)v1).compareTo((String)v2);
		}
		catch(Exception e)
		{
			Assertions.unreachable();
			return 0;
		}
	}

	// *******************************************************************************************
	// !
	// +------------------------------+-------------------+
	// | PRIVATE VARIABLES HOLDER | S |
	// +------------------------------+-------------------+
	// !
	// *******************************************************************************************

	/**
	 * Defaults to no practical length limit.
	 */
	private int maxLength=Integer.MAX_VALUE;

	// *******************************************************************************************
	// !
	// +------------------------------+-------------------+
	// | PRIVATE VARIABLES HOLDER | E |
	// +------------------------------+-------------------+
	// !
	// *******************************************************************************************

	// *******************************************************************************************
	// *******************************************************************************************
	// E PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

}
