package jka.i18n;

/**
 * Notify of various errors in a standard manner.
 */
public class ErrorMessages extends TranslationBase {

    // module specific labels
    public static  String saveAsLabel="Enregistrer sous";
    /**
     * These defaults stay in French until translateFields replaces them; they must remain public
     * static non-final Strings for that to happen.
     */
    public static  String newLabel="Nouveau";
    public static  String openLabel="Ouvrir";

    /*
     * Declaration of system related strings
     */
    /** Database access error */
    public static String dbAccessError = "Erreur d'accès à la base de données";
    /** File manipulation error */
    public static String fileError = "Erreur de manipulation d'un fichier ou d'un flux de données";
    /** Invalid configuration error */
    public static String badConfigError = "Mauvais fichier de configuration ou fichier non trouvé ou fichier en lecture seule";
    /** Invalid option or wrong arguments */
    public static String badOptionError = "Option de l'application erronée ou valeur incorrecte";
    /** Generic operation error */
    public static String operationError = "Erreur lors de l'opération";
    /*
     * Declaration of user data error
     */
    /** Existent file found */
    public static String fileExists = "Fichier déjá existant";
    /** File not found */
    public static String fileNotFound = "Fichier non trouvé";
    /** Invalid input */
    public static String invalidInput = "Saisie erronée";
    /** Wrong selection */
    public static String wrongSelection = "Sélection incorrecte";
    /** Unexpected error, reason unknown */
    public static String unexpectedError = "Erreur inattendue ! Veuillez contacter votre administrateur.";
    /** No data item selected */
    public static String noDataSelected = "Aucune donnée sélectionnée. Vous devez sélectionner une donnée avant de pouvoir effectuer cette action.";
    /** Multiple data items selected */
    public static String multipleSelection = "La sélection de plusieurs données n'est pas permise pour cette opération.";
    /** All data items selected */
    public static String allSelection = "La sélection de toutes les données n'est pas permise pour cette opération.";
    /** Object not applicable */
    public static String notApplicableObject = "Cette opération ne peut pas s'appliquer à l'objet sélectionné";
    /** List empty */
    public static String emptyList = "Cette opération ne peut pas s'appliquer dans une liste vide.";
    /** Too few items selected */
    public static String tooFewSelected = "Vous n'avez pas sélectionné suffisamment de données pour cette opération. Min=";
    /** Too many items selected */
    public static String tooManySelected = "Vous avez sélectionné trop de données pour cette opération. Max=";
    /** Value required */
    public static String valueRequired = "La donnée doit obligatoirement avoir une valeur";
    /** Value */
    public static String valuePrefix = "La valeur ";
    /** Below the minimum */
    public static String belowMinimum = " dépasse le seuil minimal fixé à ";
    /** Above the maximum */
    public static String aboveMaximum = " dépasse le seuil maximal fixé à ";

}
