/*
 * Holds one Bitmap in a single static field that any code can read or replace at any time.
 */
package d.makeup.camera.effects;

import android.graphics.Bitmap;

/**
 * The unfiltered picture of the final editor, shared with its effect list and the effect screen.
 */
public class BitmapHolder {
    public static Bitmap bitmap;
}
