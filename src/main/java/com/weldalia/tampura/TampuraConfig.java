package com.weldalia.tampura;

import galronor.config.ProjectConfig;
import galronor.error.ErrorHandler;

/**
 * The configuration of the tampura objects: JKaLoader calls init() once, as
 * MaxObjectInit.properties says, so that the preferences are loaded and can be saved.
 */
public class TampuraConfig extends ProjectConfig {

	/**
	 * Private, so that init is the only way to build one.
	 */
	private TampuraConfig(String[] args) throws Exception {
		super(args, "Tampura.config", "Tampura");
	}

	public static void init() {
		try {
			// The instance is not kept. A failure goes to ErrorHandler and init still returns
			// normally.
			new TampuraConfig(new String[0]);
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}
}
