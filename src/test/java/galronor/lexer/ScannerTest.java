/*
 * Tests a scanner that serves the tokens of a delegate source, starting with prepare. Once the
 * source runs out it returns a NONE_KIND token, reset starts again from the first token, and a
 * file that cannot be found raises a translated not-found error.
 */
package galronor.lexer;

import static org.junit.Assert.*;

import galronor.error.TranslatedException;
import galronor.parse.TokenSource;

import java.io.InputStream;

import org.junit.Test;

public class ScannerTest {

	/**
	 * Either wraps a fixed token array as its delegate or opens a named file through the parent
	 * constructor.
	 */
	static class ListScanner extends AbstractScanner {
		ListScanner(final Token[] tokens) {
			// An empty buffer is passed because the tokens come from the delegate, not from text.
			super(new StringBuffer(""));
			setDelegate(new TokenSource() {
				int next = 0;

				public boolean hasNext() {
					return next < tokens.length;
				}

				public Object[] getValues() {
					return tokens;
				}

				public void reset() {
					next = 0;
				}

				public galronor.parse.Token next() {
					// Returns null past the end and never moves the index beyond the array.
					return hasNext() ? tokens[next++] : null;
				}
			});
		}

		ListScanner(String fileName) throws TranslatedException {
			super(fileName);
		}

		/**
		 * Hands the opened stream to setInput.
		 */
		protected void initialize(InputStream input) {
			setInput(input);
		}
	}

	@Test
	public void handsOutTheDelegatesTokensThenTheNoneToken() throws Exception {
		// The first token has a line and a start and end; the second has no line.
		ListScanner scanner = new ListScanner(new Token[]{new Token(5, "abc", 0, 2, 4), new Token(6, 3, 7)});
		scanner.prepare();
		assertEquals("1:3->5", scanner.getCurrentToken().describePosition());
		assertEquals("[abc]", scanner.getCurrentToken().describeSymbol());
		galronor.parse.Token second = scanner.next();
		// With no line, the line number shows as "?".
		assertEquals("Line ? position 4 to 8", second.describePosition());
		assertEquals("Symbol ID=6", second.describeSymbol());
		assertFalse(scanner.hasNext());
		// Asking past the last token gives the NONE_KIND token.
		scanner.next();
		assertTrue(scanner.isEmptyToken());
		assertEquals(LexerConstants.NONE_KIND, scanner.getCurrentToken().getSymbolId());
		// reset rewinds the delegate, so tokens are available again.
		scanner.reset();
		assertTrue(scanner.hasNext());
		try {
			new ListScanner("no/such/file");
			fail();
		} catch (TranslatedException e) {
			assertEquals("[ERROR_FILENOTFOUND] : File not found: no/such/file", e.getMessage());
		}
	}
}
