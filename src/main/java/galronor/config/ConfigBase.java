package galronor.config;

import galronor.config.XML.ConfigDOMInterface;
import galronor.error.ApplicationException;
import galronor.error.ErrorHandler;
import galronor.tools.LogFile;
import galronor.tools.PlatformSpecific;
import galronor.tools.RessourceFinder;
import galronor.tools.TimestampFormatter;
import galronor.translation.Language;
import galronor.translation.MessageCatalog;
import galronor.translation.Translator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

/**
 * Interface to the configuration file.
 * The configuration file is read at start-up.
 *
 */
public class ConfigBase {

	static public boolean debug = false;
	/**
	 * Only redirectLog sets this. Once it is true, every log line goes to logStream instead of the
	 * file logger, and later redirects are ignored.
	 */
	private static Boolean initialized = false;
	
    /** Prefix used in the command line to specify the base directory */
	public static final String BASE_DIR_PREFIX = "-PRJ-BaseDir:";
	
	private static final String DEBUG_OPTION   = "-PRJ-DEBUG";
	private static final String SERVLET_OPTION = "-SERVLET";

	public static final int FLAG_1  = 1;
	public static final int FLAG_2  = 2;
	public static final int FLAG_8  = 8;
	public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    
    private static PrintStream logStream;
	private static OutputStream outputStream;
	/**
	 * The store starts empty, so reading a property before loadConfiguration returns "" rather
	 * than failing.
	 */
	private static	ConfigDOMInterface store = new ConfigDOMInterface();

	// Directory containing the application basics
	private static File baseDir;
	
	// Directory where the application data are stored
	private static File appDataDir;
	
	// Home directory
	private static File userHomeDir;
	
	// Temporary directory
	private static File tempDir;
	
	private static File logDir = null;
	
	private static File configFile = null;
	private String      configFileName = "Application.config";
	private String      applicationName = "galronor.config";

	// Overide this method in subclasses
	protected String getConfigPackage() {
		// Subclasses override this. The value names the log file as "<name>.<login>.log", and null
		// falls back to "galronor.out".
		return applicationName;
	}
	
	//************************************* Constructors **********************************

	/** Default constructor */
	protected ConfigBase() {
		// Empty
	}
	
	/** 
	 * Constructor
	 */
	protected ConfigBase(String[] args, String configFileName, String applicationName) throws Exception {
        // Define the name of the config file
		this.applicationName= applicationName;
		this.configFileName = configFileName;
		// The logger is opened before initialize so that its log() calls reach this application's
		// file. Otherwise log() would open the default "galronor.out" log.
		initLogger(this.getConfigPackage());
        initialize(args);
	}	
	/**
	 * Returns the upper-cased ISO language of the user
	 */
	public static String getUserLanguage() {
    	// Example: "fr_ca" is upper-cased to "FR_CA" and split to "FR". A missing or one-character
    	// value gives "EN".
    	String userLanguage = System.getProperty("user.language");
    	if (userLanguage == null)
    		userLanguage = "en";
    	if (userLanguage.length() < 2)
    		userLanguage = "en";
    	
    	// extract first part of user language
    	userLanguage = userLanguage.toUpperCase();
    	
    	String parts[] = userLanguage.split("_");
    	if (parts.length > 0)
    		userLanguage = parts[0];
    	else 
    		userLanguage = "en";
    	
		return userLanguage;
	}

	/**
	 * Only the first call takes effect. It also disables error dialogs, since output now goes to
	 * the given stream.
	 */
	static public void redirectLog(OutputStream os) {
		synchronized (initialized) {
			if (initialized) return;
			initialized = true;
			setLogStream(new PrintStream(os));
			ErrorHandler.disableDialogs();
		}
	}

	/**
	 * Access to the attribute - Application data root directory
	 * @return File - the directory where the configuration file lies
	 */
	public final static File getAppDataDirectory() {
		return appDataDir;
	}

	/**
	 * Access to the attribute - Base directory
	 * @return File - the directory containing this classes
	 */
	public final static File getBaseDirectory() {
		return baseDir;
	}
	
	/**
	 * Access to the log directory file
	 * @return File
	 */
	public final static File getLogDirectory() {
		return logDir;
	}
	/**
	 * Get the home directory
	 * @return File - the home directory
	 */
	public final static File getUserHomeDirectory() {
		return userHomeDir;
	}
	/**
	 * Get the temporary directory
	 * @return File - the temporary directory
	 */
    public final static File getTemporaryDirectory() {
        // Before initialize runs, the directory is resolved lazily from "/tmp".
        if (tempDir == null)
        	tempDir = PlatformSpecific.GetTemporaryDirectory(new File("/tmp"));
        return tempDir;
    }
    /**
     * Access to the file object for the config file
     * @return the config file
     */
    protected static final File getConfigFile() {
    	return configFile;
    }
    /**
     * Access to the filename for the config file
     * @return the config file name
     */
    private final String getConfigFileName() {
    	return configFileName;
    }
    /**
     * Access to the application name
     * @return the application name
     */
    public String getApplicationName() {
    	return applicationName;
    }
    /**
     * Access to the properties file name
     * @return the properties file name
     */
    private static String propertiesFileName = "Application.properties";
    public final static String getPropertiesFileName() {
    	return propertiesFileName;
    }
	
    //********************************************* Initializing ***************************************************

	/**
	 * Initialize application:
	 * <li>baseDir
	 * <li>appDataDir
	 * @param args String[] - command line parameters
	 */
	private void initialize(String[] args) throws Exception {
        // Falls back to the current directory when the class directory cannot be found.
        baseDir = RessourceFinder.getClassDirectory();
        if (baseDir == null)
        	baseDir = new File("./");
        
        // Allow to override the application base directory
        boolean basePath = false;
        for (int i = 0;  i < args.length; ++i)
        	if (args[i].length() >= BASE_DIR_PREFIX.length()) {
        		// Only the first argument with the prefix counts. For example,
        		// "-PRJ-BaseDir:/opt/app" gives /opt/app, which must be an existing directory or
        		// an ApplicationException is thrown.
        		if (args[i].substring(0, BASE_DIR_PREFIX.length()).equals(BASE_DIR_PREFIX)) {
            		basePath = true;
            		baseDir = new File(args[i].substring(BASE_DIR_PREFIX.length()));
            		if (!baseDir.isDirectory())
                        throw new ApplicationException("BAD_OPTION", MessageCatalog.BAD_OPTION + ":" + args[i]);
            		break;
        		}
        	}

        userHomeDir = PlatformSpecific.GetUserHomeDirectory(baseDir);
        // Create the user home directory if required
        if (!getUserHomeDirectory().exists()) {
            // mkdir creates a single level only, and its result is ignored.
            getUserHomeDirectory().mkdir();
        }

        // Initialize temporary directory
        tempDir = PlatformSpecific.GetTemporaryDirectory(userHomeDir);
        if (!getTemporaryDirectory().exists())
            getTemporaryDirectory().mkdir();
        
        // Initialize application data directory
        appDataDir = PlatformSpecific.GetUserApplicationConfigurationDirectory(userHomeDir, getApplicationName());
        if (!getAppDataDirectory().exists())
            getAppDataDirectory().mkdir();

        // When the base directory is given on the command line, it is also the home and data directory
        if (basePath) {
        	// The platform home and data directories have already been created above, even though
        	// they are replaced here.
        	appDataDir = getBaseDirectory();
        	userHomeDir = getBaseDirectory();
        }
        
        // Initialize configuration file
        if (getApplicationName() != null)
        	configFile = new File(getAppDataDirectory(), configFileName);
        else
        	configFile = new File(getUserHomeDirectory(), configFileName);
        // if the directory is not the application directory, then it will be created if required
        if (!configFile.getParentFile().exists())
        	configFile.getParentFile().mkdirs();

        // Debug mode
        for (int i = 0;  i < args.length; ++i)
        	if (args[i].equals(DEBUG_OPTION)) {
        		// Debug mode points logStream at stdout. Unless the log is redirected, lines still
        		// go to the file logger, and log() also echoes them to stdout.
        		debug = true;
        		logStream = System.out;
        		break;
        	}
        
        
        // Log system variables
        log("********************************");
        log(TimestampFormatter.timestamp());
        log("********************************");
        // These lines go to the log opened in the constructor, so that log must exist before
        // initialize runs.
        log("Plateform=" + PlatformSpecific.PlateformName());
        log("Java version=" + System.getProperty("java.version"));
        log("System version=" + System.getProperty("os.version"));
        log("Application base directory=" + getBaseDirectory());
        log("User home directory=" + getUserHomeDirectory());
        log("Temporary directory=" + getTemporaryDirectory());
        log("Configuration file=" + getConfigFileName());
        log("Language=" + System.getProperty("user.language", "??"));
        
        // Set properties
        System.setProperty("file.encoding", "UTF8");
       
        // Load application configuration
        loadConfiguration();
	}

	/**
	 * User configuration directory of the application
	 * @return File user configuration directory
	 */
	protected File getAppConfigDirectory() {
		return PlatformSpecific.GetUserApplicationConfigurationDirectory(userHomeDir, getApplicationName());
	}

	/**
	 * Read application configuration
	 * Configuration is XML encoded, you cannot mix plain text files or properties files.
	 */
	public static void loadConfiguration() throws IOException {
		//
		// Load configuration file
		//
        if (getConfigFile().exists()) {
        	try {
        		// On any load failure, the user is told in French to delete the file. The file is
        		// then deleted and an empty store is used, so all saved settings are lost.
        		store = ConfigDOMInterface.Load(getConfigFile());
			} catch (Exception e) {
				log("******* CONFIGURATION ERROR ********");
				e.printStackTrace(getLogStream());
				log("******* CONFIGURATION ERROR ********");
				log("Le format du fichier de configuration est incorrect.");
				log("Le format a changé dans cette nouvelle version de votre application.");
				log("Veuillez supprimer votre fichier de configuration :\n" +
						getConfigFile().getAbsolutePath() + "\n" +
						"et relancer l'application.");
				try { 
					getConfigFile().delete();
				} catch (Exception ex) {
					// Do nothing;
				}
				store = new ConfigDOMInterface();
			}
        } else {
        	// Create an empty store object
        	store = new ConfigDOMInterface();
        }
	}

    //************************************** Application properties helpers ************************************************

	/**
	 * Returns the configuration property "user-name" 
	 */
	public static String getUserName() {
		return getProperty(KEY_USER_NAME);
	}
	public static void setUserName(String value) {
		putProperty(KEY_USER_NAME, value);
	}
	/**
	 * Returns "language" 
	 */
	public static Language getLanguage() {
		// A missing key reaches Language.fromCode as "", never null.
		return Language.fromCode(getProperty(KEY_LANGUAGE));
	}
	public static boolean setLanguage(Language lang) throws ApplicationException {
		Language previousLanguage = getLanguage(); 
		// The translator is switched before the key is stored. The change stays in memory until
		// saveConfiguration is called.
		Translator.setLanguage(lang);
		putProperty(KEY_LANGUAGE, lang.code);
		// Returns true only when the language actually changed.
		return !previousLanguage.equals(lang);
	}
	/** PROPERTY_OUTPUT_IMAGE_DIRECTORY  */
	private static final String KEY_OUTPUT_IMAGE_DIRECTORY = "output-image-directory";
	public static String getOutputImageDirectory() {
		return getProperty(KEY_OUTPUT_IMAGE_DIRECTORY);
	}
	
	public static void setOutputImageDirectory(String value) {
		putProperty(KEY_OUTPUT_IMAGE_DIRECTORY, value);
	}

	/** PROPERTY_HTML_BROWSER  */
	private static final String KEY_HTML_BROWSER = "html-browser";
	/**
	 * Accessor configuration file-based property:KEY_HTML_BROWSER  
	 * @return String
	 */
	public static String getHtmlBrowser() {
		return getProperty(KEY_HTML_BROWSER);
	}

	/**
	 * Accessor 
	 * @param value the path to the html browser
	 */
	public static void setHtmlBrowser(String value) {
		putProperty(KEY_HTML_BROWSER, value);
	}
	/**
	 * Access the log output stream
	 */
	public static OutputStream getOutputStream() {
		return outputStream;
	}
	/** Sets the logStream attribute	 */
	private static void setLogStream(PrintStream newLogStream) {
		logStream = newLogStream;
	}

	/** Returns the log stream	 */
	public static PrintStream getLogStream() {
		// With no logger yet, this opens the default "galronor.out.<login>.log".
		if (logStream == null) 
			initLogger(null);
		return logStream;
	}

	private static final String  KEY_USER_NAME = "user-name";

	private static final String  KEY_LANGUAGE = "language";


	private static LogFile logger = null;

	private static void initLogger(String ApplicationName) {
		String user = PlatformSpecific.GetUserLogin("");
		// Example: the name "galronor.config" gives the file "galronor.config.<login>.log".
		String name = ApplicationName==null?"galronor.out":ApplicationName;
		String filename = name + "." + user + ".log";
		try {
			logger = new LogFile(filename);
			logDir = logger.getFile(); 
			logStream = logger.getPrintStream();
			outputStream = logger.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			// without a log file, the log goes to stderr
			if (logger == null) {
				logStream = System.err;
				outputStream = System.err;
			}
		}
	}
	public static void reopenLog() throws IOException {
		// Requires a logger created by initLogger. Truncating empties the current log file, and
		// the streams are then re-read from the logger.
		logger.truncate();
		logStream = logger.getPrintStream();
		outputStream = logger.getOutputStream();
	}
	
	/** Writes a line to the log file, or to the log stream when the log is redirected or has no file */
	private static void writeLog(String message) throws IOException {
		// Redirected output, or a missing file logger, goes to logStream. Otherwise lines go
		// through the file logger.
		if (logger == null || initialized)
			logStream.println(message);
		else
			logger.write(message);
	}

	/** 
	 * Write message in the log file, or the stream the log is redirected to (and stdout in debug mode)
	 * @param message
	 */
	public static void log(String message) {
		if (logStream == null)
			initLogger(null);
		try {
			writeLog(message);
			// In debug mode, logStream is already stdout, so when the log is redirected a line
			// appears there twice.
			if (debug)
				System.out.println(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/** 
	 * Write message in the log file, or the stream the log is redirected to, and in the "console" (stderr)
	 * @param message
	 */
	public static void logError(String message) {
		if (logStream == null)
			initLogger(null);
		try {
			writeLog(message);
			// Errors are always echoed to stderr with a "· " prefix.
			System.err.println("· " + message);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Save configuration 
	 */
	public static void saveConfiguration() throws ApplicationException {
        try {
            store.save(getConfigFile());
        } catch (Exception e1) {
           	e1.printStackTrace();
           	// The underlying cause is printed to stderr, and only the file path travels in the
           	// exception.
           	throw new ApplicationException("EX_BAD_CONFIG_FILE",  MessageCatalog.BAD_CONFIG_FILE+": "+getConfigFile().getAbsolutePath());
        }
	}

	public static void removeProperty(String propertyName) {
		store.remove(propertyName);
	}

	/** 
	 * Accessor property 
	 * @return String
	 */
	protected static String getProperty(String KEY) {
		return store.getProperty(KEY);
	}

	/** 
	 * Accessor property 
	 * @return Object
	 */
	protected static Object getPropertyObject(String KEY) {
		return store.getPropertyObject(KEY);
	}

	/**
	 * Accessor property 
	 * @param KEY
	 * @param defaultValue
	 * @return Object
	 */
	protected static Object getObjectPropertyOrDefault(String KEY, Object defaultValue) {
		Object object = store.getPropertyObject(KEY);
		if (object == null)
			return defaultValue;
		return object;
	}
	
	/**
	 * Accessor property 
	 * @param KEY
	 * @param defaultValue
	 * @return String
	 */
	protected static String getPropertyOrDefault(String KEY, String defaultValue) {
		String value = getProperty(KEY);
		// An empty value counts as missing, because the store returns "" for absent keys.
		if (value == null || value.length() == 0)
			return defaultValue;
		return value;
	}
	
	/**
	 * Accessor property 
	 * @param value
	 */
	protected static void setIntProperty(String KEY, int value) {
		putProperty(KEY, Integer.toString(value));
	}
	
	/**
	 * Accessor property 
	 * @param KEY - the key to the value
	 * @param value - the new value - possibly null - in this case remove the attribute
	 */
	protected static void putProperty(String KEY, Object value) {
		// A null value removes the key instead of storing null.
		store.setProperty(KEY, value);
	}
	
  	/**
	 * Retrieve an URL referencing an image. 
	 * @param imageName the image name
	 * @return the image path 
	 * */
	public static URL getImageURL(String imageName) {
		return RessourceFinder.findResource("galronor/images/", imageName); 
	}

	/** 
	 * Set a property value 
	 * @param propertyKey
	 * @param propertyValue
	 */
	protected static void setPropertyValue(String propertyKey, Object propertyValue) {
		store.setProperty(propertyKey, propertyValue);
	}

	/**
	 * Accessor property 
	 * @param propertyKey
	 * @return String
	 */
	protected static String readProperty(String propertyKey) {
		return store.getProperty(propertyKey);
	}
	
	public static String getDefaultDirectory(String key) {
		// Keys are stored with a prefix. For example, "images" becomes "DEF_DIR_images".
		return readProperty("DEF_DIR_" + key);
	}
	public static void setDefaultDirectory(String key, String value) {
		setPropertyValue("DEF_DIR_" + key, value);
	}
}
