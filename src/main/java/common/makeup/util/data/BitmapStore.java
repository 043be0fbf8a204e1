/*
 * A single static Bitmap slot that any screen may read or replace.
 */
package common.makeup.util.data;

import android.graphics.Bitmap;

/** The picture the option screen picked last, shared between screens. */
public class BitmapStore {
    public static Bitmap bitmap;
}
