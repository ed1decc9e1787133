/*
 * Holds the library's English user-interface texts as plain static strings, grouped by use: error
 * titles and messages, selection problems, error levels, report headings, buttons, log viewer
 * choices and output sinks. A reader gets whatever value was assigned last, so a replacement only
 * shows in texts read after it is made.
 */
package galronor.translation;

/**
 * The texts of the galronor library, in English. They are public static and not final, so that an
 * application may replace them.
 */
public class MessageCatalog
{
	// error titles and messages
	public static String ERROR_TITLE = "Error";
	public static String APPLICATION_ERROR_TITLE = "Application error";
	public static String DATABASE_ERROR_TITLE = "Database error";
	public static String IO_ERROR_TITLE = "Input/output error";
	public static String SELECTION_ERROR_TITLE = "Selection error";
	public static String UNEXPECTED_ERROR_TITLE = "Unexpected error";
	/**
	 * A message rather than a title, though it sits among the titles.
	 */
	public static String BAD_CONFIG_FILE = "Cannot save the configuration file";
	public static String BAD_OPTION = "Bad option";
	public static String IMAGE_OUT_OF_MEMORY = "Not enough memory to create the image";
	/**
	 * Field names here mix upper case and camel case; every reader names a field exactly as
	 * declared, so renaming one means changing all its uses.
	 */
	public static String fileNotFound = "File not found";
	public static String fileExists = "File already exists";

	// selections
	public static String NONE_SELECTED = "Nothing is selected";
	public static String INVALID_SELECTION = "Only one item may be selected";
	/**
	 * Ends with a colon and a space so the offending value can be appended directly after it;
	 * INDEX_OUT_OF_RANGE follows the same rule.
	 */
	public static String OUT_OF_RANGE = "Selection out of range: ";
	public static String INDEX_OUT_OF_RANGE = "Index out of range: ";
	public static String NOT_ALLOWED = "Selecting every item is not allowed";
	public static String NAMED_SELECTION = "Wrong selection";
	public static String EMPTY_SELECTION = "The list is empty";

	// error levels
	public static String defaultErrorLevel = "Default";
	public static String customErrorLevel = "Custom";

	// reports
	public static String BODY_CHAPTER_TITLE = "Contents";
	public static String TABLE_VALUES_TITLE = "Values";

	// buttons and dialogs
	public static String apply = "Apply";
	public static String choose = "Choose";
	public static String close = "Close";
	public static String open = "Open";
	public static String save = "Save";
	public static String reload = "Reload";
	public static String exportImage = "Export image";
	public static String memory = "Memory";

	// log viewer
	public static String logScreen = "Screen";
	/**
	 * The text the user sees differs from the field's name; code refers to the name only.
	 */
	public static String logFile = "Buffer only";
	public static String logOff = "Off";
	public static String logLimited = "Limited";
	public static String saveLog = "Save the log";
	public static String logFiles = "Log files";

	// output sinks
	public static String textPrimary = "Primary";
	public static String textSecondary = "Secondary";
	public static String textTertiary = "Tertiary";
}
