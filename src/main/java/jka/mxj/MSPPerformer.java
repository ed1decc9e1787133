/*
 * Abstract base for signal-processing externals: the static block runs JKaLoader.init before any
 * subclass is used. The constructor turns the info outlet off. post and error forward to
 * MaxObject.
 */
package jka.mxj;

public abstract class MSPPerformer extends com.cycling74.msp.MSPPerformer {
    static {
    	JKaLoader.init();
    }
	private boolean debugMode = false;
	protected MSPPerformer() {
		super();
		createInfoOutlet(false);
	}
	public void parent() {
		MSPPerformer.post("Parent is :"+getParentPatcher()+ ";"+ getParentPatcher().getName() +";");
	}
	public void debug(boolean debug) {
		debugMode = debug;
	}
	protected boolean isDebug() {return debugMode;}
	
	public static void post(String aString) {
	    MaxObject.post(aString);
	}
	public static void error(String aString) {
	    MaxObject.error(aString);
	}
}
