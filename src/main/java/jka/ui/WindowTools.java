/*
 * Keeps a window above others through a reflective call to setAlwaysOnTop, so the code still runs
 * on runtimes that lack that method.
 */
package jka.ui;

import java.awt.Window;
import java.lang.reflect.Method;

public class WindowTools {

    /**
     * True unless the version string starts with 1.4 or 1.3.
     */
    private static final boolean isJava5 = !System.getProperty("java.version").startsWith(
            "1.4") && !System.getProperty("java.version").startsWith("1.3");

    private static Method setAlwaysOnTopMethod;

    static {
        System.out.println("WindowTools isJava5=" + isJava5);
        try {
            // Looked up once; on failure the field stays null and setAlwaysOnTop does nothing.
            setAlwaysOnTopMethod = Window.class
                .getMethod("setAlwaysOnTop", new Class[] { Boolean.TYPE });
            
        } catch (Exception e) {
            setAlwaysOnTopMethod = null;
        }
    }

    /**
     * Call setAlwaysOnTop on a java.awt.Window only in Java 5
     */
    public static void setAlwaysOnTop(Window window) {
        if (window != null && isJava5 && setAlwaysOnTopMethod!=null) {
            try {
                // Failures are printed and not rethrown.
                setAlwaysOnTopMethod.invoke(window, new Object[] { Boolean.TRUE });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
