/*
 * Returns an untyped Object per call; callers must cast the result themselves.
 */
package app.bind;

/**
 * Hands out a value on request.
 */
public interface ValueProvider {
    Object get();
}
