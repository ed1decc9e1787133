package com.weldalia.tampura.tools;

/**
 * Marks the classes that hold tampura presets.
 */
public interface PresetSource {
}
