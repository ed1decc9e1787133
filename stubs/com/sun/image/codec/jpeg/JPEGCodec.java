/*
 * Replacement for the JPEG codec that left the JDK (com.sun.image.codec.jpeg): hands on to
 * javax.imageio's JPEG writer. Ships in the jar, since no current runtime has it.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
