package app.util;

/**
 * Holder for a mutable int flag/value.
 */
public class IntHolder {
    /**
     * Public and non-final so any holder of the reference can update it in place.
     */
    public int value;
    public IntHolder(int aValue) {
        value = aValue;
    }
}
