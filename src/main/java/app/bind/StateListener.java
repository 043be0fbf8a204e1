/*
 * A callback with one boolean argument, invoked with the new state value.
 */
package app.bind;

/**
 * Told each time a boolean state changes.
 */
public interface StateListener {
    void onChanged(boolean value);
}
