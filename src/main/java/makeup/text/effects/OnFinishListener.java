/*
 * Single-method callback invoked to signal that something has finished.
 */
package makeup.text.effects;

public interface OnFinishListener {
    void onFinished();
}
