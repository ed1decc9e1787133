package galronor.lexer;

import galronor.error.TranslatedException;
import galronor.parse.TokenSource;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Contains a few general-purpose methods for statemachine implementations.
 *
 */
public abstract class AbstractScanner implements TokenSource  {
	private InputStream 	input;
	private TokenSource		delegate;
	private Token currentToken;

	/**
	 * Sets the input stream. <P>
	 */
	protected void setInput(InputStream in) {
		this.input = in;
	}

	protected abstract void initialize(InputStream input);

	/**
	 * Constructs a scanner from a stream.
	 *
	 * @param input the stream from which to read characters.
	 */
	public AbstractScanner(InputStream input) {
		super();
		// initialize is called from the constructor, so subclass field initializers have not yet
		// run when it executes.
		initialize(input);
	}

	
	/**
	 * Constructs a scanner from a string buffer.
	 *
	 * @param buf the string buffer from which to read characters.
	 */
	public AbstractScanner(StringBuffer buf) {
		super();
		// The bytes use the platform default charset.
		initialize(new ByteArrayInputStream(buf.toString().getBytes()));
	}

	
	/**
	 * Constructs a scanner from a resource or a file.
	 *
	 * @param fileName the file name from which to read characters.
	 */
	public AbstractScanner(String fileName) throws TranslatedException {
		super();
		initialize(openResource(fileName));
	}

	// ----------------------------------------------------------------
	/**
	 * Constructs a scanner from an URL.
	 * Used for reading file in a JAR archive.
	 *
	 * @param url the location from which to read characters.
	 */
	public AbstractScanner(URL url) throws TranslatedException {
		super();
		initialize(openUrl(url));
	}
	
	private InputStream openResource(String fileName) throws TranslatedException {
		try {
			// The name is looked up first as a class-relative resource, then as a filesystem path.
			URL url = getClass().getResource(fileName);
			if (url == null)
				return new FileInputStream(fileName);
			else
				return openUrl(url);
		} catch (FileNotFoundException e) {
			throw new TranslatedException("ERROR_FILENOTFOUND", fileName);
		} catch (IOException e) {
			throw new TranslatedException("ERROR_OPENINGFILE", fileName);
		}
	}

	private static InputStream openUrl(URL url) throws TranslatedException {
		try {
			return url.openStream();
		} catch (FileNotFoundException e) {
			throw new TranslatedException("ERROR_FILENOTFOUND", url.getFile());
		} catch (IOException e) {
			throw new TranslatedException("ERROR_OPENINGFILE", url.getFile());
		}
	}
	
	protected void setDelegate(TokenSource tokenSource) {
		this.delegate = tokenSource;	
	}
	
	protected TokenSource getDelegate() {
		return this.delegate;
	}
	

	public void prepare() throws TranslatedException {
		this.loadToken();
	}

	/**
	 * Tests if this source contains more tokens.
	 *
	 * @return  <code>true</code> if and only if this source
	 *           contains at least one more element to provide;
	 *           <code>false</code> otherwise.
	 */
	public boolean hasNext() {
		// Needs a delegate set through setDelegate. Before that, this and next() throw
		// NullPointerException.
		return delegate.hasNext();
	}
	
	/**
 	 * Accessor of the optional token information:
 	 * Extended attributes
 	 * @return an array of objects initialized by the scanner
 	 */
	public Object[] getValues() {
		return delegate.getValues();
	}
	
	/**
	 * Reinitialize the iterator
	 */
	public void reset() {
		delegate.reset();
	}


	/**
	 * Covers both states: before the first load, and after the delegate has run out.
	 */
	public boolean isEmptyToken() {
		return this.currentToken == null || this.currentToken.getSymbolId() == LexerConstants.NONE_KIND;
	}

	public Token getCurrentToken() {
		return this.currentToken;
	}
	
	/**
	 * Searches for the next token. <P>
	 */
	public void loadToken() throws TranslatedException {
		try {
			// A null from the delegate becomes a NONE_KIND token, so currentToken is never null
			// after loading.
			currentToken = (Token) delegate.next();
			if (currentToken == null) {
				currentToken = new Token(LexerConstants.NONE_KIND, 0, 0);
			}
		} catch (IOException e) {
			throw new TranslatedException("ERROR_READING_IO");
		}
	}
	
	/**
	 * Reads the current token and returns what we recognized.
	 * Cannot return <CODE>null</CODE> <P>
	 *
	 * @see Token
	 * @exception java.io.IOException if the scanner does not
	 * find a valid token and the input stream raises an IO exception.
	 */
	public galronor.parse.Token next() throws IOException, TranslatedException {
		loadToken();
		return getCurrentToken();
	}

	public static void noop() {
		//Empty
	}
	
	public void closeInput() throws IOException {
		// Uses the stream given to setInput. The constructors only pass their stream to
		// initialize.
		input.close();
	}
}
