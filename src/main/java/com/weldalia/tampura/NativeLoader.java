package com.weldalia.tampura;

import jka.JKaJNILoader;

/**
 * Loads the JNI library that holds the frequency monitor's FFT. Unlike JKaJNILoader it fails
 * when the library is missing, since the monitor cannot work without it.
 */
public class NativeLoader {
    public static void load() {
        // A missing library throws UnsatisfiedLinkError to the caller; nothing is caught here.
        System.loadLibrary(JKaJNILoader.LIBRARY);
    }
}
