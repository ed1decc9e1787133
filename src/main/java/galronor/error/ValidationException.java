package galronor.error;

/**
 * An application exception with a category and a message.
 *
 */

public class ValidationException extends ApplicationException
{

	public ValidationException(String category, String message)
	{
		// The category appears in brackets in getMessage.
		super(category,message);
	}

}
