package galronor.swing;

import galronor.error.DetailedException;
import galronor.tools.Assertions;

/**
 * Text field holding an Integer. Keystrokes are limited to digits and minus.
 */
public class JTextFieldInteger extends JTextFieldTyped
{
	// *******************************************************************************************
	// *******************************************************************************************
	// S PRIVATE CONSTANTS DEFINITION
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* liste des caractères utilisables pour des entiers
	*/
	private static final String digitChars="-0123456789";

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
		// The base constructor installs the key filter from this set. Only single characters are
		// checked, so "--5" can be typed and then fails at parse time.
		return digitChars;
	}

	/**
	* classe support des données
	*/
	protected Class getValueClass()
	{
		return Integer.class;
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
	public JTextFieldInteger(String name,Boolean required)
	{
		// Unboxes required, so a null Boolean throws NullPointerException.
		super(name,required.booleanValue());
	}

	/**
	* Construction d'un nouveau controle.
	*/
	public JTextFieldInteger() { }

	/**
	* met en place la borne inférieure de validité du champ
	*/
	public void setMinValue(int v)
	{
		setMinBound(new Integer(v));
	}

	/**
	* met en place la borne supérieure de validité du champ
	*/
	public void setMaxValue(int v)
	{
		setMaxBound(new Integer(v));
	}

	/**
	* renvoie la borne minimale n'existe pas ?
	*/
	public int getMinValue()
	{
		Object v=getMinBound();
		// With no lower bound set, Integer.MIN_VALUE stands for "unbounded".
		return v==null?Integer.MIN_VALUE:((Integer)v).intValue();
	}

	/**
	* renvoie la borne maximale n'existe pas ?
	*/
	public int getMaxValue()
	{
		Object v=getMaxBound();
		// With no upper bound set, Integer.MAX_VALUE stands for "unbounded".
		return v==null?Integer.MAX_VALUE:((Integer)v).intValue();
	}

	/**
	* met en place la valeur du controle (idem setValue)
	*/
	public void setIntValue(int value)
	{
		setValue(new Integer(value));
	}

	/**
	* renvoie un entier (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getIntegerValue())
	*/
	public int getIntValue() throws DetailedException
	{
		Object value=getValue();
		// Runs parsing and the bound checks, which may throw. An empty field gives 0, so use
		// getIntegerValue to tell empty apart from zero.
		return value==null?0:((Integer)value).intValue();
	}

	/**
	* renvoie un objet Integer (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getIntegerValue())
	*/
	public Integer getIntegerValue() throws DetailedException
	{
		// Empty text gives null rather than 0.
		if(isEmpty()) return null;
		return new Integer(getIntValue());
	}

	/**
	* renvoie la valeur décodée si possible sous forme d'objet
	*/
	protected Object parseValue() throws DetailedException
	{
		try
		{
			String v=getRawText();
			// Empty text means "no value", not a format error.
			if(v.length()==0) return null;
			// Integer.parseInt rejects values outside the int range: "2147483648" throws, and the
			// throw is reported as a format error below.
			return new Integer(Integer.parseInt(v));
		}
		catch(NumberFormatException e)
		{
			// Wraps the parse failure in a DetailedException carrying the field name.
			throw new DetailedException(getFieldName(),"Le format de la donnée n'est pas correct");
		}
	}

	/**
	* comparaison de deux valeurs du controle
	*/
	public int compare(Object v1,Object v2)
	{
		try
		{
			// Both arguments must be Integer. A null or another type ends in the catch and reports
			// the exception message.
			return ((Integer)v1).compareTo((Integer)v2);
		}
		catch(Exception e)
		{
			Assertions.unknownCase(e.getMessage());
			return 0;
		}
	}

	// *******************************************************************************************
	// *******************************************************************************************
	// E PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

}
