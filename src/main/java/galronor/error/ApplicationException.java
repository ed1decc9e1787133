/*
 * Base exception that keeps its own category and message instead of passing them to Throwable.
 * getMessage joins the two, and appendMessage can lengthen the message after construction.
 */
package galronor.error;

/**
 * The root application exception.
 */


public class ApplicationException extends java.lang.Exception
{


	private String category;
	private String message;


	protected ApplicationException()
	{
		super();
	}

	public ApplicationException(String category, String message)
	{
		super();

		this.category = category;
		this.message = message;

	}


	public String toString()
	{
		return "Exception "+getMessage();
	}

	public String getMessage()
	{
		if (this.category == null)
		{
			return this.message;
		}

		// With category "IO" and message "disk full", this returns "[IO] : disk full".
		return "["+this.category+"] : "+this.message;

	}

	public void appendMessage(String message)
	{
		this.message = this.message + message;
	}




}
