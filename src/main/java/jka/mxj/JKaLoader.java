/*
 * Runs one-time start-up through its static block and init, which disables error dialogs and
 * guards itself with a flag. It reads MaxObjectInit.properties and reflectively calls the static
 * init() of the class named by initClass. When os.version starts with "10.4", it also starts a
 * low-priority background thread. That thread sets the Quaqua look-and-feel on Mac and paints a
 * file chooser offscreen. Any failure goes to ErrorHandler or is printed, never thrown to the
 * caller.
 */
package jka.mxj;

import galronor.error.ErrorHandler;
import galronor.tools.Assertions;
import galronor.tools.PlatformSpecific;
import galronor.tools.RessourceFinder;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class JKaLoader implements JKaComponent {
	private static boolean initialized = false;

	static {
		init();
	}

	/**
	 * Load or reload all preferences
	 */
	public static synchronized void init() {
	    // Runs before the flag check, so even repeated calls disable dialogs again.
	    ErrorHandler.disableDialogs();
		if (initialized) {
			return;
		}
		// Set before loading, so a failed load is not retried by later calls; synchronized makes
		// concurrent callers wait for the first.
		initialized = true;
		try {
			loadInitProperties();	
			
			final String osVersion = System.getProperty("os.version", "undef");
			if (osVersion.startsWith("10.4")) {
				Thread init = new Thread(new Runnable() {
					public void run() {
						if (osVersion.startsWith("10.3")) {
							JFrame loadingFrame = new JFrame("Loading...");
							loadingFrame.setVisible(true);
							loadingFrame.setVisible(false);
						}
						setupLookAndFeel();
					}
				});
				init.setName("JKA - Swing initializer");
				init.setPriority(Thread.MIN_PRIORITY);
				init.start();
			}
		}
		catch (Exception e) {
			ErrorHandler.handleIn(null, e);
		}
	}

    private static void setContextClassLoader() {
        // Runs on the initializer thread, so only that thread's context loader changes.
        Thread.currentThread().setContextClassLoader(JKaLoader.class.getClassLoader());        
    }

    private static void setupLookAndFeel() {
		Assertions.log("Awt toolkit=" + Toolkit.getDefaultToolkit().getSystemEventQueue());
        try {
            setContextClassLoader();
			if (PlatformSpecific.IsMac(false)) {
			    // Loaded by name so Quaqua is needed only at runtime on Mac; the static getter is
			    // invoked with the class object as an ignored receiver.
			    Class quaquaManager = Class.forName("ch.randelshofer.quaqua.QuaquaManager");
			    Method getLnF = quaquaManager.getMethod("getLookAndFeelClassName");
				UIManager.setLookAndFeel((String)getLnF.invoke(quaquaManager));
				Assertions.log("Quaqua loaded OK");
			}
		}
		catch (InvocationTargetException e) {
		    // The reflective wrapper carries the real error as its cause, so its message is
		    // reported instead.
		    Assertions.fail("Impossible to load Quaqua look&feel : "+e.getCause().getMessage());
		    e.printStackTrace();
	    }	    
		catch (Exception e) {
		    Assertions.fail("Impossible to load Quaqua look&feel : "+e.getMessage());
		    e.printStackTrace();
		}
		try { 
			// Paint a file chooser offscreen
            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(PlatformSpecific.GetTemporaryDirectory(null));
            // The 400 by 400 image is only a drawing target and is discarded after painting.
            BufferedImage image = new BufferedImage(400,400,BufferedImage.TYPE_3BYTE_BGR);
            chooser.paintAll(image.createGraphics());
		} catch (Throwable e) { e.printStackTrace(); }	    
    }

	private static void loadInitProperties() {
		try {
			Properties initProps = new Properties();
			try (InputStream in = RessourceFinder.openResourceStream("", "MaxObjectInit.properties")) {
				initProps.load(in);
			}
			String initClass = (String)initProps.get("initClass");
			// A missing property, class or method each becomes an exception with its own message,
			// which the outer catch passes to ErrorHandler.
			if (initClass == null) throw new Exception("MaxObjectInit.properties must contain a property initClass set to the name of the class with init() method, to load preferences");
			Class theClass;
			Method theMethod;
			try { theClass = Class.forName(initClass); }
			catch (Exception e) { throw new Exception("In MaxObjectInit.properties, class "+initClass+" is not found in the main JAR "+RessourceFinder.getJarPath()); }
			try { theMethod = theClass.getMethod("init"); }
			catch (Exception e) { throw new Exception("In MaxObjectInit.properties, class "+initClass+", not method static init() has been found"); }
			// The receiver is ignored for a static method, while a non-static init makes invoke
			// throw and is reported the same way.
			theMethod.invoke(theClass);
		}
		catch (Exception e) {
			ErrorHandler.handleIn(null, e);
		}
	}
}
