package jka.mxj;

/**
 * Marks the classes that handle Max data types.
 */
public interface DataTypeConstants {
}
