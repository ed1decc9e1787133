/*
 * Replacement for the JPEG codec that left the JDK (com.sun.image.codec.jpeg): the encoding
 * parameters, of which only the quality is used.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
	private float quality = 0.75f;

	/** quality between 0 and 1; the baseline flag is not used */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}

	public float getQuality() {
		return quality;
	}
}
