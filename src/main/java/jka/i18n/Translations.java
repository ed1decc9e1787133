package jka.i18n;

import java.util.Hashtable;

import galronor.config.ConfigBase;
import jka.mem.Settings;

/**
 * Translations Manager.<br>
 */

public class Translations {
    /** Stock key-value english translations */
    private static final Hashtable englishTexts = new Hashtable();
    
    /** Stock key-value french translations */
    private static final Hashtable frenchTexts = new Hashtable();
    static {
        addTranslation("NEW_SETB", "The current settings will be erased. Do you want to continue?", "La configuration actuelle va être effacée. Voulez-vous continuer ?");
        addTranslation("NEW_SETT", "New settings", "Nouvelle configuration");

        addTranslation("OPEN_SETB", "The current settings have been changed. Do you still want to load another settings?",
                "La configuration actuelle a été modifiée. Voulez-vous toujours charger une autre configuration ?");
        addTranslation("OPEN_SETT", "Current settings have been changed", "La configuration a été modifiée");

        addTranslation("SAVES_SETB", "The file already exists. Do you want to replace it with current settings?",
                "Le fichier existe déjà. Voulez-vous le remplacer avec la configuration actuelle ?");
        addTranslation("SAVES_SETT", "Replace file ", "Remplacer le fichier ");

        addTranslation("SAVEAS", "Save As a new ", "Enregistrer sous un nouveau ");
        addTranslation("OPEN", "Open a ", "Ouvrir un ");
        addTranslation("SAVE_ERR", "Error while saving your settings", "Erreur lors de l'enregistrement de vos préférences");
        addTranslation("OPEN_ERR", "Error while opening your settings", "Erreur lors de l'ouverture de vos préférences");
    }

    /**
     * Add a translation into the configuration
     * 
     * @param key
     * @param englishText
     * @param frenchText
     */
    protected static void addTranslation(String key, String englishText, String frenchText) {
        // A repeated key overwrites both earlier texts, so keys must be unique across all
        // translations.
        englishTexts.put(key, englishText);
        frenchTexts.put(key, frenchText);
    }

    /**
     * Translate an expression into the user language<br>
     * The key and the corresponding french text must have been added before by the
     * addTranslation method, otherwise the key will be returned
     * 
     * @param key the expression to translate, for example NEW_SETB
     * @return the english or french translation
     */
    public static String translate(String key) {
        int lang=0;
        try {
            // LANG must be stored as an Integer; a missing setting or any other type lands in the
            // catch and falls back to the user language.
            lang = ((Integer)Settings.getValue("LANG")).intValue();
        } catch (Exception e1) {
            ConfigBase.logError(e1.getMessage());
            String userLanguage = ConfigBase.getUserLanguage();
            // Any language string containing "fr" anywhere, not just as a prefix, selects French
            // (lang 1).
            if ( userLanguage.toLowerCase().indexOf("fr")>=0) lang=1;
        }
        Object ret = null;
        // 1 is french, anything else english
        switch (lang) {
        case 1:
            ret = frenchTexts.get(key);
            break;
        default:
            ret = englishTexts.get(key);
        }
        // A missing key is logged with a stack trace, thrown and caught only to show the caller,
        // and the key itself is returned as the text.
        if (ret == null) {
            ConfigBase.logError("No translation in " + lang + " for " + key);
            try {
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
                // not translated
                return key;
            }
        }
        return (String) ret;
    }

}
