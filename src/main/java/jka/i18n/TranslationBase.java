package jka.i18n;

import galronor.tools.Assertions;
import galronor.translation.Language;
import galronor.translation.db.TranslationTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * base class for translations<br>
 * This class contains a static function usable by its children<br>
 * It translates the public static non-final String fields of a class.
 * No instance of a class is needed to "get" the translated string: it is persistant for the life time of the class.
 * This is very usefull for common button labels
 *  
 */
public abstract class TranslationBase {

	/**
	 * this function initializes the static strings of the class that calls it
	 * at each call of the function the values change synchronously with the selected Language
	 *  
	 * @param transBase a Translation base generated DB with all translations
	 */
	public static void translateFields(TranslationTable transBase,  Language displayLanguage, Class caller) {
		// getFields returns only public fields, including inherited ones, so subclass and parent
		// labels are both translated.
		Field[] flds = caller.getFields();
		boolean errorFlag=false;
		StringBuffer errorText = new StringBuffer();
		errorText.append("Missing translations for " + caller.getName() + ":[");
			for (int i=0;i<flds.length; i++){
                Field fl = flds[i];
				Class type = fl.getType();
                int modifiers = fl.getModifiers();
				// Final, non-static, non-public or non-String fields are skipped; the field name
				// is the lookup key in the translation table.
				if (!Modifier.isFinal(modifiers) && Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && String.class.equals(type)) {
					String translation = transBase.getTranslation(fl.getName(), displayLanguage);
					// Missing keys are collected and reported together after the loop, while found
					// keys are still applied.
					if (translation==null) {
						errorText.append(fl.getName()).append(",");
						errorFlag=true;
					}
					else { 
						try {
                            // cannot change value of final variable!
							fl.set(caller, translation);						
						} catch (IllegalAccessException ex) {
							Assertions.log("Translation cannot be changed for " + fl.getName()+ ":" +ex.toString());
						} 
					}
				} 
			}
		errorText.append("]");
		// Fails only when at least one field had no translation; the list then ends with a
		// trailing comma, e.g. "[a,b,]".
		if (errorFlag) Assertions.fail(errorText.toString());//it must be translated if you change something to data base
	}	
}
