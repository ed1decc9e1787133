package jka.mxj;

/**
 * Marks the classes of the jka framework.
 */
public interface JKaComponent {
}
