/*
 * Reads the file's size first, then decodes it at a power-of-two subsample, and finally scales it
 * exactly to the requested width. A width of 0 or less skips resizing and returns the decode at
 * full size.
 */
package lib.media.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file into a mutable bitmap scaled to a given width, keeping its aspect ratio.
 */
public class BitmapLoader {

    /** Returns the picture at path scaled to width pixels wide, or null when it cannot be decoded. */
    public Bitmap load(String path, int width) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled in; no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Halves the decoded size while it stays at least twice the target, to spare memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For outWidth 4000 and width 1000: 4000/2 >= 1000 gives 2, 4000/4 >= 1000 gives 4, and
        // 4000/8 < 1000 stops, so about 1000 px are decoded.
        while (width > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inMutable = true;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null || width <= 0 || decoded.getWidth() == width) {
            return decoded;
        }
        // Height follows the same ratio and is never below 1 px, since createScaledBitmap needs
        // positive sizes.
        int height = Math.max(1, Math.round(decoded.getHeight() * (width / (float) decoded.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        // createScaledBitmap can return the input itself, so the decode is recycled only when a
        // new bitmap was made.
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
