package galronor.config;

import galronor.tools.Assertions;

/**
 * Interface to the configuration file.
 * The configuration file is read at start-up.
 *
 */
public class ApplicationConfig extends ConfigBase {
	
	/* Singleton */
	static private ApplicationConfig instance;

	/** Default constructor */
	protected ApplicationConfig() {
		// Empty
	}
	
	/** Singleton constructor */
	protected ApplicationConfig(String[] args, String configFileName) throws Exception {
		// A null application name makes the log file fall back to "galronor.out" and puts the
		// config file in the user home directory.
		super(args, configFileName, null); 
		// This check runs only after super() has already reset the shared static directories and
		// reloaded the store.
		Assertions.check(ApplicationConfig.instance == null, "Cannot instanciate twice the configuration object");
		ApplicationConfig.instance = this;
	}	
}
