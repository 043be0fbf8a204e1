/*
 * Pairs a refresh operation with access to the controller's cache object.
 */
package app.bind;

/**
 * A controller that can be refreshed and that keeps a cache.
 */
public interface Controller {
    void refresh();

    Cache getCache();
}
