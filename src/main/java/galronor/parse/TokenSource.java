package galronor.parse;

import java.io.IOException;

import galronor.error.TranslatedException;

/**
 * Interface for a class that reads tokens from an
 * input source.
 */

public interface TokenSource 
{
	/**
	 * hasNext is checked before each call to next.
	 */
	public boolean hasNext();
	public Object[] getValues();	
	public void reset();
	/**
	 * next can fail on I/O or with a translated parse error.
	 */
	public Token next() throws IOException, TranslatedException;
}
