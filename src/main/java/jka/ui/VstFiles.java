/*
 * Tells whether a name, after conformFileName, is a directory ending in .vst; this check runs only
 * on Mac, and elsewhere the answer is false.
 */
package jka.ui;

import galronor.tools.PlatformSpecific;

import java.io.File;

import jka.mxj.MaxObject;

public class VstFiles {
    public static boolean isVstBundle(String vstName) {
        vstName = MaxObject.conformFileName(vstName);
        if (PlatformSpecific.IsMac(false)) {// Mac
            return new File(vstName).isDirectory() && vstName.toLowerCase().endsWith(".vst");
        }
        return false;
    }
}
