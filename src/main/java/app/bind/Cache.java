/*
 * Declares one flush operation that a controller's cache offers.
 */
package app.bind;

/**
 * The cache of a {@link Controller}.
 */
public interface Cache {
    void flush();
}
