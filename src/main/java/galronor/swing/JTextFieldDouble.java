package galronor.swing;

import galronor.error.DetailedException;
import galronor.tools.Assertions;

/**
 * Text field holding a Double parsed from the typed text. Keystrokes are limited to digits, minus,
 * dot and e/E, so exponent notation such as 1e3 can be entered.
 */
public class JTextFieldDouble extends JTextFieldTyped
{
	// *******************************************************************************************
	// *******************************************************************************************
	// S PRIVATE CONSTANTS DEFINITION
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* liste des caractères utilisables dans un nombre flottant
	*/
	private static final String numberChars=	"-.eE"+
												"0123456789";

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
		// The base constructor installs the key filter from this set. The filter checks one
		// character at a time, so text like "1-2" can still be typed and is only rejected when
		// parsed.
		return numberChars;
	}

	/**
	* classe support des données
	*/
	protected Class getValueClass()
	{
		return Double.class;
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
	public JTextFieldDouble(String name,Boolean required)
	{
		// Unboxes required, so a null Boolean throws NullPointerException here.
		super(name,required.booleanValue());
	}

	/**
	* Construction d'un nouveau controle.
	*/
	public JTextFieldDouble() { }

	/**
	* met en place la borne inférieure de validité du champ
	*/
	public void setMinValue(double v)
	{
		setMinBound(new Double(v));
	}

	/**
	* met en place la borne supérieure de validité du champ
	*/
	public void setMaxValue(double v)
	{
		setMaxBound(new Double(v));
	}

	/**
	* renvoie la borne minimale n'existe pas ?
	*/
	public double getMinValue()
	{
		Object v=getMinBound();
		// With no lower bound set, -Double.MAX_VALUE stands for "unbounded".
		return v==null?-Double.MAX_VALUE:((Double)v).doubleValue();
	}

	/**
	* renvoie la borne maximale n'existe pas ?
	*/
	public double getMaxValue()
	{
		Object v=getMaxBound();
		// With no upper bound set, Double.MAX_VALUE stands for "unbounded".
		return v==null?Double.MAX_VALUE:((Double)v).doubleValue();
	}

	/**
	* met en place la valeur du controle (idem setValue)
	*/
	public void setDoubleValue(double value)
	{
		setValue(new Double(value));
	}

	/**
	* renvoie un double (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getDoubleObjectValue())
	*/
	public double getDoubleValue() throws DetailedException
	{
		Object value=getValue();
		// getValue parses the text and checks the bounds, and may throw. An empty field gives 0
		// here, so a caller that must tell empty apart from zero uses getDoubleObjectValue.
		return value==null?0:((Double)value).doubleValue();
	}

	/**
	* renvoie un double (peut etre une valeur interne grâce aux accesseurs
	* d'interface getValue() ou une valeur externe grâce à getDoubleObjectValue())
	*/
	public Double getDoubleObjectValue() throws DetailedException
	{
		// Empty text gives null rather than 0.
		if(isEmpty()) return null;
		return new Double(getDoubleValue());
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
			return new Double(Double.parseDouble(v));
		}
		catch(NumberFormatException e)
		{
			// Wraps the NumberFormatException in a DetailedException carrying the field name, so
			// the message points at the field.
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
			// Both arguments must be Double. A null or another type ends in the catch.
			// Double.compareTo orders -0.0 before 0.0 and puts NaN after every other value.
			return ((Double)v1).compareTo((Double)v2);
		}
		catch(Exception e)
		{
			Assertions.unreachable();
			return 0;
		}
	}

	/**
	* visualisation de la donnée liée au controle
	*/
	public void setValue(Object val)
	{
		if(val==null)
		{
			super.setValue(null);
		}
		else
		{
			String s=val.toString();
			// Drops a trailing ".0" so whole numbers show without decimals: 3.0 shows as "3" and
			// -1.0 as "-1". "2.5" and "1.0E10" are left as they are.
			if(s.length()>2 && s.charAt(s.length()-1)=='0' && s.charAt(s.length()-2)=='.')
				s=s.substring(0,s.length()-2);
			super.setValue(s);
		}
	}

	// *******************************************************************************************
	// *******************************************************************************************
	// E PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

}
