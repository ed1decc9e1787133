package galronor.error;

import galronor.translation.MessageCatalog;

/**
 * An exception whose message is made of an optional
 * title line, a message and its details.
 */


public class DetailedException extends ApplicationException
{

	public DetailedException(String message, String details)
	{
		// A null category keeps the message free of any bracket prefix. The parts are joined by
		// newlines.
		super(null,MessageCatalog.ERROR_TITLE+"\n"+message+"\n"+details);

	}

	public DetailedException(String message, String details, boolean excTitle)
	{
		// excTitle decides whether the title line comes first.
		super(null,(excTitle?MessageCatalog.ERROR_TITLE+"\n":"")+message+"\n"+details);

	}

}
