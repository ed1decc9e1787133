package galronor.swing;

import galronor.error.DetailedException;
import galronor.tools.Assertions;

/**
 * Text field holding a Long. Keystrokes are limited to digits and minus.
 */
public class JTextFieldLong extends JTextFieldTyped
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
		// The base constructor installs the key filter from this set. Each character is checked
		// alone, so misplaced minus signs are only caught by parseLong.
		return digitChars;
	}

	/**
	* classe support des données
	*/
	protected Class getValueClass()
	{
		return Long.class;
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
	public JTextFieldLong(String name,Boolean required)
	{
		// Unboxes required, so a null Boolean throws NullPointerException.
		super(name,required.booleanValue());
	}

	/**
	* Construction d'un nouveau controle.
	*/
	public JTextFieldLong() { }

	/**
	* met en place la borne inférieure de validité du champ
	*/
	public void setMinValue(long v)
	{
		setMinBound(new Long(v));
	}

	/**
	* met en place la borne supérieure de validité du champ
	*/
	public void setMaxValue(long v)
	{
		setMaxBound(new Long(v));
	}

	/**
	* renvoie la borne minimale n'existe pas ?
	*/
	public long getMinValue()
	{
		Object v=getMinBound();
		// With no lower bound set, Long.MIN_VALUE stands for "unbounded".
		return v==null?Long.MIN_VALUE:((Long)v).longValue();
	}

	/**
	* renvoie la borne maximale n'existe pas ?
	*/
	public long getMaxValue()
	{
		Object v=getMaxBound();
		// With no upper bound set, Long.MAX_VALUE stands for "unbounded".
		return v==null?Long.MAX_VALUE:((Long)v).longValue();
	}

	/**
	* met en place la valeur du controle (idem setValue)
	*/
	public void setLongValue(long value)
	{
		setValue(new Long(value));
	}

	/**
	* renvoie un entier (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getLongObjectValue())
	*/
	public long getLongValue() throws DetailedException
	{
		Object value=getValue();
		// Runs parsing and the bound checks, which may throw. An empty field gives 0, so use
		// getLongObjectValue to tell empty apart from zero.
		return value==null?0:((Long)value).longValue();
	}

	/**
	* renvoie un objet Long (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getLongObjectValue())
	*/
	public Long getLongObjectValue() throws DetailedException
	{
		// Empty text gives null rather than 0.
		if(isEmpty()) return null;
		return new Long(getLongValue());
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
			// Long.parseLong rejects values beyond the 64-bit range, and the failure becomes the
			// format error below.
			return new Long(Long.parseLong(v));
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
			// Both arguments must be Long. A null or another type ends in the catch.
			return ((Long)v1).compareTo((Long)v2);
		}
		catch(Exception e)
		{
			Assertions.unreachable();
			return 0;
		}
	}

	// *******************************************************************************************
	// *******************************************************************************************
	// E PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

}
