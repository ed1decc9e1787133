/*
 * Selection errors are created only through static factories. Each one uses the category
 * SELECTION, so getMessage reads "[SELECTION] : " followed by catalog text, sometimes with a
 * detail added.
 */
package galronor.error;

import galronor.translation.MessageCatalog;

/**
 * A "selection exception" for errors related to the
 * selection of various objects, created by factory methods.
 *
 */

public class SelectionException extends ApplicationException
{

	protected SelectionException(String message)
	{
		super("SELECTION",message);
	}

	public static SelectionException noneSelected()
	{
		return new SelectionException(MessageCatalog.NONE_SELECTED);
	}

	public static SelectionException invalidSelection()
	{
		return new SelectionException(MessageCatalog.INVALID_SELECTION);
	}

	public static SelectionException outOfRange(int selection)
	{
		// The number is appended with no separator, so outOfRange(7) gives the OUT_OF_RANGE text
		// directly followed by 7.
		return new SelectionException(MessageCatalog.OUT_OF_RANGE+selection);
	}

	public static SelectionException indexOutOfRange(int idx)
	{
		return new SelectionException(MessageCatalog.INDEX_OUT_OF_RANGE+idx);
	}

	public static SelectionException notAllowed()
	{
		return new SelectionException(MessageCatalog.NOT_ALLOWED);
	}

	public static SelectionException namedSelection(String name)
	{
		// The " : " separator also makes ErrorHandler's dialog split the name onto its own line.
		return new SelectionException(MessageCatalog.NAMED_SELECTION+" : "+name);
	}

	public static SelectionException emptySelection()
	{
		return new SelectionException(MessageCatalog.EMPTY_SELECTION);
	}

}
