/*
 * Tests translation lookup and field translation. Translations.translate picks its language from
 * the LANG setting, uses the user.language property when LANG is null, and returns the key itself
 * when no entry exists. translateFields fills the public static String fields of a class from a
 * TranslationTable for the given language. It prints on System.err the fields that have no entry.
 */
package jka.i18n;

import static org.junit.Assert.*;

import galronor.translation.Language;
import galronor.translation.db.TranslationTable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jka.mem.Settings;

import org.junit.Test;

public class TranslationsTest {

	@Test
	public void translatesByTheLangSettingOrTheUserLanguage() {
		// In these assertions, a LANG of 1 gives French and 0 gives English.
		Settings.putValue("LANG", new Integer(1));
		assertEquals("Nouvelle configuration", Translations.translate("NEW_SETT"));
		Settings.putValue("LANG", new Integer(0));
		assertEquals("New settings", Translations.translate("NEW_SETT"));
		assertEquals("NO_SUCH_KEY", Translations.translate("NO_SUCH_KEY"));
		// With LANG cleared, the system property user.language decides the language, here French.
		Settings.putValue("LANG", null);
		System.setProperty("user.language", "fr");
		assertEquals("Nouvelle configuration", Translations.translate("NEW_SETT"));
	}

	/**
	 * One field has an entry in the table and one has none, so the missing-translation report is
	 * produced.
	 */
	public static class Extra extends TranslationBase {
		public static String fileNotFound = "?";
		public static String notInTable = "?";
	}

	@Test
	public void translateFieldsSetsTheLabelsAndReportsTheMissingOnes() {
		TranslationTable table = new TranslationTable();
		TranslationBase.translateFields(table, Language.ENGLISH, ErrorMessages.class);
		assertEquals("File not found", ErrorMessages.fileNotFound);
		assertEquals(" is above the maximum of ", ErrorMessages.aboveMaximum);
		TranslationBase.translateFields(table, Language.FRENCH, ErrorMessages.class);
		assertEquals("Fichier non trouvé", ErrorMessages.fileNotFound);

		// System.err is swapped for a buffer so the report can be read, and restored in finally so
		// later output still reaches the console.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			TranslationBase.translateFields(table, Language.ENGLISH, Extra.class);
		} finally {
			System.setErr(err);
		}
		assertEquals("File not found", Extra.fileNotFound);
		// The report is expected to name the class by its binary name (with $), then list each
		// missing field followed by a comma, inside brackets.
		assertTrue(out.toString(), out.toString().contains("Missing translations for jka.i18n.TranslationsTest$Extra:[notInTable,]"));
	}
}
