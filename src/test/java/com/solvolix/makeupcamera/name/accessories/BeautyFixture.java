/*
 * Helpers shared by the beauty tests: they write a textured skin-toned PNG to storage and open the
 * by_Beauty hub on it, with AsyncTask work run inline. They also start the hub's tools and compare
 * bitmaps pixel by pixel. All state passes through statics: ImageStore.lastSavedPath,
 * by_Option.bitmap and by_Beauty.landmarks. openHub must run first in a test, because center reads
 * the landmarks the hub fills, and the comparisons assume both bitmaps have the same size.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.common.image.store.ImageStore;

/** Shared steps of the beauty tests: a picked picture, the hub, and pixel comparisons. */
final class BeautyFixture {
    private BeautyFixture() {
    }

    /** A 320x400 skin-toned picture with a fine texture, saved as PNG; returns its path. */
    static String savePicture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 320; x++) {
                // The mask keeps v in 0..63, so the channels run 150..213, 110..173 and 90..153,
                // never clipped and always red above green above blue. The XOR gives neighbours
                // different values, a texture the blur test can measure; for example x=1, y=2
                // gives (31+34)^2 = 67, and 67&63 = 3.
                int v = ((x * 31 + y * 17) ^ (x * y)) & 63;
                bitmap.setPixel(x, y, Color.rgb(150 + v, 110 + v, 90 + v));
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding the file gives back these exact pixels, which the
            // pixel-exact comparisons rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The crop screen's picture opened in the beauty hub, face detection run. */
    static by_Beauty openHub() throws Exception {
        // AsyncTask work runs on the calling thread, so the hub's background steps finish within
        // setup and the idle instead of waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both statics are set before the hub is built; the tools' imagePath extra is later
        // compared with lastSavedPath.
        ImageStore.lastSavedPath = savePicture("picked.png");
        by_Option.bitmap = BitmapFactory.decodeFile(ImageStore.lastSavedPath);
        by_Beauty hub = Robolectric.buildActivity(by_Beauty.class).setup().get();
        idle();
        return hub;
    }

    /** Clicks a hub tool and returns the intent it started for a result. */
    static ShadowActivity.IntentForResult openTool(by_Beauty hub, int toolId) {
        hub.findViewById(toolId).performClick();
        return shadowOf(hub).getNextStartedActivityForResult();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Averages landmark points from index from to index to, inclusive, dividing each term by the
     * count before adding, so center(2, 2) is landmark 2 itself. landmarks must already be filled
     * by openHub.
     */
    static PointF center(int from, int to) {
        PointF c = new PointF();
        for (int i = from; i <= to; i++) {
            c.x += by_Beauty.landmarks.get(i).point.x / (to - from + 1);
            c.y += by_Beauty.landmarks.get(i).point.y / (to - from + 1);
        }
        return c;
    }

    /** The box of pixels that differ between two same-sized bitmaps (empty when none). */
    static Rect changed(Bitmap a, Bitmap b) {
        // Rect.union sets the empty box to the first differing pixel's 1x1 square and then grows
        // it, so right and bottom are exclusive; identical bitmaps leave it empty.
        Rect box = new Rect();
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        return box;
    }

    /** Whether the pixels in a 5x5 square round p differ. */
    static boolean changedAt(Bitmap a, Bitmap b, PointF p) {
        // Truncates p to int and reads from 2 below to 2 above on each axis, so p must lie at
        // least 2 pixels inside both bitmaps or getPixel throws.
        for (int y = (int) p.y - 2; y <= (int) p.y + 2; y++) {
            for (int x = (int) p.x - 2; x <= (int) p.x + 2; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger tap on the list's item at position. */
    static void tap(RecyclerView list, int position) {
        // Advancing the clock 100 ms lets the list lay out and settle; findViewByPosition returns
        // null for an item that is not on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 40 ms later at the item's centre, in the list's coordinates, reads
        // as a tap; the idle after it runs whatever the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
