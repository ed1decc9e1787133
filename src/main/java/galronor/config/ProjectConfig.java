package galronor.config;

import galronor.tools.Assertions;

/**
 * Interface to the configuration file.
 * The configuration file is read at start-up.
 *
 */
public class ProjectConfig extends ConfigBase {
	
	/* Singleton */
	static private ProjectConfig instance;

	/** Default constructor */
	protected ProjectConfig() {
		// Empty
	}
	
	/** Singleton constructor */
	protected ProjectConfig(String[] args, String configFileName, String applicationName) throws Exception {
		super(args, configFileName, applicationName); 
		// This check runs only after super() has already reinitialized the shared static state.
		Assertions.check(ProjectConfig.instance == null, "Cannot instanciate twice the configuration object");
		ProjectConfig.instance = this;
	}	

	public static String getProjectName() {
		// instance is null until the constructor has run, so calling this earlier throws
		// NullPointerException.
		return instance.getApplicationName();
	}
}
