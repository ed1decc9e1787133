/*
 * Exception whose message is a resource key's text, formatted by Formatter with zero to five
 * values. The key also becomes the ApplicationException category, so getMessage shows "[key] :
 * text".
 */
package galronor.error;

import galronor.translation.Formatter;

public class TranslatedException extends ApplicationException
{

	private String resource;



	public String getResource()
	{
		return this.resource;
	}



	/**
	 * Leaves the category and message null, so getMessage returns null and ErrorHandler falls back
	 * to toString.
	 */
	protected TranslatedException()
	{
		super();
	}

	/**
	 * The single-value form goes through formatValue rather than the format overloads.
	 */
	public TranslatedException(String resource, String value)
	{
		super(resource,Formatter.formatValue(resource,value));
	}

	public TranslatedException(String resource, String value1, String value2)
	{
		super(resource,Formatter.format(resource,value1,value2));
	}

	public TranslatedException(String resource, String value1, String value2, String value3)
	{
		super(resource,Formatter.format(resource,value1,value2,value3));
	}

	public TranslatedException(String resource, String value1, String value2, String value3, String value4)
	{
		super(resource,Formatter.format(resource,value1,value2,value3,value4));
	}

	public TranslatedException(String resource, String value1, String value2, String value3, String value4, String value5)
	{
		super(resource,Formatter.format(resource,value1,value2,value3,value4,value5));
	}

	/**
	 * Integer arguments are converted with Integer.toString before formatting, so (key, 3, 10)
	 * passes "3" and "10".
	 */
	public TranslatedException(String resource, int value1, int value2)
	{
		super(resource,Formatter.format(resource,Integer.toString(value1),Integer.toString(value2)));
	}

	public TranslatedException(String resource, int value1, int value2, String value3)
	{
		super(resource,Formatter.format(resource,Integer.toString(value1),Integer.toString(value2),value3));
	}

	public TranslatedException(String resource, String value1, int value2, int value3)
	{
		super(resource,Formatter.format(resource,value1,Integer.toString(value2),Integer.toString(value3)));
	}

	public TranslatedException(String resource)
	{
		super(resource,Formatter.format(resource));
	}



}
