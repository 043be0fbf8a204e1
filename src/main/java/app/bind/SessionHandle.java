/*
 * Exposes only a close call for ending an open session.
 */
package app.bind;

/**
 * An open session that can be closed.
 */
public interface SessionHandle {
    void close();
}
