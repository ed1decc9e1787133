/*
 * Stand-in for the Max/MSP host (not the real Max API): named buffer~ sample memories, held in
 * memory. Channels count from 1. The PatchRunner fills a buffer with a sine it makes, or with a
 * WAV/AIFF file read through javax.sound.sampled.
 */
package com.cycling74.msp;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class MSPBuffer {
	private static final Hashtable buffers = new Hashtable();

	private float[][] samples;
	private final double sampleRate;

	private MSPBuffer(int channels, double sampleRate, int frames) {
		this.samples = new float[channels][frames];
		this.sampleRate = sampleRate;
	}

	/** Creates the buffer, holding a sine of hz on every channel, or silence when hz is 0 */
	public static void create(String name, int channels, double sampleRate, int frames, double hz) {
		MSPBuffer buffer = new MSPBuffer(channels, sampleRate, frames);
		for (int c = 0; c < channels; c++)
			for (int i = 0; i < frames; i++)
				buffer.samples[c][i] = (float) (0.5 * Math.sin(2 * Math.PI * hz * i / sampleRate));
		buffers.put(name, buffer);
	}

	/** Creates the buffer from a WAV or AIFF file */
	public static void load(String name, File file) throws IOException, UnsupportedAudioFileException {
		AudioInputStream in = AudioSystem.getAudioInputStream(file);
		AudioFormat source = in.getFormat();
		AudioFormat pcm = new AudioFormat(source.getSampleRate(), 16, source.getChannels(), true, false);
		in = AudioSystem.getAudioInputStream(pcm, in);
		byte[] bytes = in.readAllBytes();
		in.close();
		int channels = pcm.getChannels();
		int frames = bytes.length / (2 * channels);
		MSPBuffer buffer = new MSPBuffer(channels, pcm.getSampleRate(), frames);
		for (int i = 0; i < frames; i++)
			for (int c = 0; c < channels; c++) {
				int at = 2 * (i * channels + c);
				buffer.samples[c][i] = (short) ((bytes[at] & 0xff) | (bytes[at + 1] << 8)) / 32768f;
			}
		buffers.put(name, buffer);
	}

	private static MSPBuffer get(String name) {
		return (MSPBuffer) buffers.get(name);
	}

	/** 0 for an unknown buffer */
	public static int getChannelCount(String name) {
		MSPBuffer buffer = get(name);
		return buffer == null ? 0 : buffer.samples.length;
	}

	public static int getFrames(String name) {
		MSPBuffer buffer = get(name);
		return buffer == null || buffer.samples.length == 0 ? 0 : buffer.samples[0].length;
	}

	/** Length in milliseconds */
	public static double getLength(String name) {
		MSPBuffer buffer = get(name);
		return buffer == null ? 0 : getFrames(name) * 1000.0 / buffer.sampleRate;
	}

	public static float[] peek(String name, int channel, int start, int length) {
		float[] values = new float[length];
		System.arraycopy(get(name).samples[channel - 1], start, values, 0, length);
		return values;
	}

	public static void poke(String name, int channel, int start, float[] values) {
		System.arraycopy(values, 0, get(name).samples[channel - 1], start, values.length);
	}

	/** Resizes the buffer; the sample rate stays, samples past the new end are lost */
	public static void setFrames(String name, int channels, int frames) {
		MSPBuffer buffer = get(name);
		float[][] resized = new float[channels][frames];
		for (int c = 0; c < channels && c < buffer.samples.length; c++)
			System.arraycopy(buffer.samples[c], 0, resized[c], 0, Math.min(frames, buffer.samples[c].length));
		buffer.samples = resized;
	}
}
