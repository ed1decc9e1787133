/*
 * Tests how each exception type builds its message, French and English translation of keyed
 * messages, the precondition check, and what the error handler logs for each kind of exception
 * when dialogs are turned off.
 */
package galronor.error;

import static org.junit.Assert.*;

import galronor.check.Preconditions;
import galronor.config.ConfigBase;
import galronor.translation.Language;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class ErrorsTest {

	@Test
	public void exceptionsGiveTheirMessages() throws Exception {
		ApplicationException app = new ApplicationException("IO", "text");
		app.appendMessage(" more");
		// toString adds the "Exception" prefix to the "[code] : text" form, and appendMessage
		// extends the text.
		assertEquals("Exception [IO] : text more", app.toString());
		// Without a code, the message is the plain text.
		assertEquals("text", new ApplicationException(null, "text").getMessage());
		// By default a detailed message starts with an "Error" line; false leaves it out.
		assertEquals("Error\nmessage\ndetails", new DetailedException("message", "details").getMessage());
		assertEquals("message\ndetails", new DetailedException("message", "details", false).getMessage());
		assertEquals("[RANGE] : too big", new ValidationException("RANGE", "too big").getMessage());
		assertEquals("[SELECTION] : Selection out of range: 3", SelectionException.outOfRange(3).getMessage());
		assertEquals("[SELECTION] : Wrong selection : strings", SelectionException.namedSelection("strings").getMessage());

		// Translated messages follow the language set in the configuration.
		ConfigBase.setLanguage(Language.FRENCH);
		assertEquals("[ERROR_FILENOTFOUND] : Fichier non trouvé : a.aif", new TranslatedException("ERROR_FILENOTFOUND", "a.aif").getMessage());
		assertTrue(ConfigBase.setLanguage(Language.ENGLISH));
		assertEquals(Language.ENGLISH, ConfigBase.getLanguage());
		assertEquals("[ERROR_OPENINGFILE] : Cannot open the file a.aif", new TranslatedException("ERROR_OPENINGFILE", "a.aif").getMessage());
		// A key with no pattern gives the key itself, followed by the arguments joined with ", ".
		assertEquals("[NO_PATTERN] : NO_PATTERN : 1, 2", new TranslatedException("NO_PATTERN", 1, 2).getMessage());
		try {
			// A false condition throws a TranslatedException with the DEBUG_ENSURE key.
			Preconditions.ensure(false, "Need a name");
			fail();
		} catch (TranslatedException e) {
			assertEquals("[DEBUG_ENSURE] : Precondition failed: Need a name", e.getMessage());
		}
	}

	@Test
	public void handlerLogsByTypeWhenDialogsAreDisabled() throws Exception {
		// With dialogs off, handle writes to the log instead of showing anything.
		ErrorHandler.disableDialogs();
		ErrorHandler.handle(new IOException("disk full"));
		ErrorHandler.handle(new ApplicationException("APP", "stopped"));
		// Other exceptions also log their class before the "Unexpected error" heading.
		ErrorHandler.handle(new IllegalStateException("boom"));
		String log = new String(Files.readAllBytes(ConfigBase.getLogDirectory().toPath()));
		assertTrue(log, log.contains("Error : Input/output error\ndisk full"));
		assertTrue(log, log.contains("Error : Application error\n[APP] : stopped"));
		assertTrue(log, log.contains("CLASS=class java.lang.IllegalStateException"));
		assertTrue(log, log.contains("Error : Unexpected error\nboom"));
	}
}
