/*
 * Drives the by_Beauty_White activity under Robolectric with a flat skin-coloured PNG, paints on
 * its overlay ImageView with synthetic touch strokes, and checks the bitmap it hands back. The
 * static helpers build the picture, dispatch touches, map the view centre back to bitmap
 * coordinates and compare colours against SKIN. makeup_WhittenFaceActivityTest imports them, so
 * their signatures are shared. Each test starts the activity, idles the main looper, strokes, and
 * then presses Done and decodes the file named in the result intent.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;

import common.makeup.util.files.AppPaths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The whiten brush whitens where stroked and hands back temp.png with code 500. */
@RunWith(RobolectricTestRunner.class)
public class by_Beauty_WhiteTest {
    /**
     * The channels differ (150, 110, 90), so both colour assertions check red, green and blue
     * separately against their own baselines.
     */
    static final int SKIN = Color.rgb(150, 110, 90);

    /** A picture of one skin colour, w x h, written as PNG under external storage. */
    static String picture(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(SKIN);
        // Every call writes the same file name and so overwrites the previous picture. The
        // returned path is what the activity receives in its imagePath extra.
        File f = new File(Environment.getExternalStorageDirectory(), "face.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so every decoded pixel starts exactly at SKIN, which the ±2
            // tolerance of assertSkin depends on.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Recycling returns the event to the pool after dispatch, so the view must not keep the
        // event object.
        e.recycle();
    }

    /** A horizontal stroke through the view's centre, 80 pixels long. */
    static void stroke(View v) {
        // The coordinates are view-relative. On a 320-wide view the stroke runs from x 120 to 200
        // at half the height. The move loop steps 4 from -36 to 40, which gives 20 moves, so the
        // last move and the UP land on the same point.
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, cx - 40, cy);
        for (int dx = -36; dx <= 40; dx += 4) {
            touch(v, MotionEvent.ACTION_MOVE, cx + dx, cy);
        }
        touch(v, MotionEvent.ACTION_UP, cx + 40, cy);
    }

    /** The bitmap pixel under the view's centre. */
    static int[] centrePixel(ImageView v) {
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap to view coordinates, and its inverse maps the view centre
        // back into the bitmap. The test therefore finds the stroked pixel whatever scaling,
        // centring or panning the ImageView applied.
        v.getImageMatrix().invert(inverse);
        float[] p = {v.getWidth() / 2f, v.getHeight() / 2f};
        inverse.mapPoints(p);
        // Casting truncates, so 159.7 becomes pixel 159.
        return new int[]{(int) p[0], (int) p[1]};
    }

    static void assertWhitened(int color) {
        // Each channel must rise more than 10 above SKIN: red above 160, green above 120 and blue
        // above 100. A brush that brightens only one channel fails.
        assertTrue("red " + Color.red(color), Color.red(color) > Color.red(SKIN) + 10);
        assertTrue("green " + Color.green(color), Color.green(color) > Color.green(SKIN) + 10);
        assertTrue("blue " + Color.blue(color), Color.blue(color) > Color.blue(SKIN) + 10);
    }

    static void assertSkin(int color) {
        // A delta of 2 allows rounding from blending and saving. For example, red must lie in
        // 148..152.
        assertEquals(Color.red(SKIN), Color.red(color), 2);
        assertEquals(Color.green(SKIN), Color.green(color), 2);
        assertEquals(Color.blue(SKIN), Color.blue(color), 2);
    }

    private by_Beauty_White start(String path) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // measured before the strokes read their size.
        by_Beauty_White a = Robolectric.buildActivity(by_Beauty_White.class,
                new Intent().putExtra("imagePath", path)).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the tests see its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Bitmap done(by_Beauty_White a) {
        // Done must finish the activity with result 500, and its result data path must be temp.png
        // inside AppPaths.SAVE_DIR. The decoded file goes back to the caller for pixel checks.
        a.findViewById(R.id.linDoneWhite).performClick();
        ShadowActivity sa = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(500, sa.getResultCode());
        File saved = new File(sa.getResultIntent().getData().getPath());
        assertEquals(new File(AppPaths.SAVE_DIR, "temp.png"), saved);
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void strokeWhitensOnlyWhereDrawnAndDoneReturnsTempPng() throws Exception {
        by_Beauty_White a = start(picture(320, 400));
        ImageView overlay = a.findViewById(R.id.mViewWhite2);
        // stroke() places itself from the view's width and height, so a laid-out overlay is a
        // precondition.
        assertTrue(overlay.getWidth() > 0);
        stroke(overlay);
        int[] p = centrePixel(overlay);

        Bitmap out = done(a);
        // The output must keep the width the activity stored in imageWidth, so bitmap coordinates
        // from centrePixel index it directly.
        assertEquals(a.imageWidth, out.getWidth());
        assertWhitened(out.getPixel(p[0], p[1]));
        // Pixel (2,2) lies far outside the 80-pixel stroke around the centre, so it must still be
        // SKIN.
        assertSkin(out.getPixel(2, 2));
    }

    @Test
    public void eraseStrokeRestoresTheOriginal() throws Exception {
        by_Beauty_White a = start(picture(320, 400));
        ImageView overlay = a.findViewById(R.id.mViewWhite2);
        stroke(overlay);
        // linWhiteDone switches to erasing, and view2 becoming visible is the sign of that mode.
        // Repeating the same stroke must bring the centre back to SKIN.
        a.findViewById(R.id.linWhiteDone).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.view2).getVisibility());
        stroke(overlay);
        int[] p = centrePixel(overlay);
        assertSkin(done(a).getPixel(p[0], p[1]));
    }

    @Test
    public void zoomedLayersMoveTogetherAndStrokesFollowThePicture() throws Exception {
        by_Beauty_White a = start(picture(320, 400));
        ImageView base = a.findViewById(R.id.mViewWhite1);
        ImageView overlay = a.findViewById(R.id.mViewWhite2);
        float[] before = new float[9];
        overlay.getImageMatrix().getValues(before);
        // linWhiteZoom makes touches pan instead of paint.
        a.findViewById(R.id.linWhiteZoom).performClick();
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        touch(overlay, MotionEvent.ACTION_MOVE, 130, 80);
        touch(overlay, MotionEvent.ACTION_UP, 130, 80);
        float[] after = new float[9];
        overlay.getImageMatrix().getValues(after);
        // A drag from (100,100) to (130,80) is +30 in x and -20 in y. The overlay's translation
        // must move by exactly that amount.
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] - 20, after[Matrix.MTRANS_Y], 0.01);
        // The base layer must carry the same matrix, so both images stay aligned after panning.
        assertEquals(overlay.getImageMatrix(), base.getImageMatrix());

        // linWhiten returns to painting. After the pan the view centre maps to a different bitmap
        // pixel, which centrePixel finds through the new matrix.
        a.findViewById(R.id.linWhiten).performClick();
        stroke(overlay);
        int[] p = centrePixel(overlay);
        assertWhitened(done(a).getPixel(p[0], p[1]));
    }

    @Test
    public void doneWithoutEditsReturnsTheIncomingPictureWithCodeZero() throws Exception {
        String path = picture(320, 400);
        by_Beauty_White a = start(path);
        a.findViewById(R.id.linDoneWhite).performClick();
        assertTrue(a.isFinishing());
        // With no strokes, the activity returns RESULT_NONE and the unchanged incoming path
        // instead of saving temp.png.
        assertEquals(by_Beauty_White.RESULT_NONE, shadowOf(a).getResultCode());
        assertEquals(path, shadowOf(a).getResultIntent().getData().getPath());
    }
}
