/*
 * Robolectric tests for the capture preview screen, which is started in one of two ways. In the
 * first, a camera capture is written to the app directory as temp.jpg and passed in with extras.
 * In the second, there are no extras and cameraFlag is false, so the screen opens the gallery
 * picker first. Each camera test writes a 400x300 JPEG, sets the shared static lastFilter to
 * grayscale, builds the screen and idles the main looper so its posted work is done before the
 * saved file is decoded. The grayscale filter turns the red quarter grey while white stays bright,
 * so where grey() finds it shows how the picture was turned and mirrored.
 */
package com.solvolix.makeupcamera.name.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.shared.util.image.filter.FilterTools;
import common.makeup.util.files.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    /** The media index, empty: the screen's clean-up finds no row and deletes the files itself. */
    public static class EmptyMedia extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The cursor carries the requested columns but no rows, so column lookups succeed while
         * every search comes back empty.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTask background steps run on the calling thread as soon as a task is executed,
        // which leaves only the posted result steps for a looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // "media" is the MediaStore authority, so the screen's queries and deletes on media URIs
        // reach EmptyMedia instead of the system index.
        Robolectric.setupContentProvider(EmptyMedia.class, "media");
    }

    /** 400x300, white with a red top-left quarter. */
    static byte[] capture() {
        Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 200; x++) {
                bmp.setPixel(x, y, Color.RED);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 95 is lossy, so colours come back close but not exact; grey() allows for
        // that with its tolerances.
        bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Samples the pixel at a fraction of the size and calls it grey when red is below 160 and
     * green is within 25 of red. Example: pure red after the grayscale matrix is about 0.299 x 255
     * = 76 in every channel, which passes. White stays near 255 and fails the first check, and
     * unfiltered red fails the second because green is near 0.
     */
    static boolean grey(Bitmap b, float fx, float fy) {
        int c = b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
        return Color.red(c) < 160 && Math.abs(Color.red(c) - Color.green(c)) < 25;
    }

    makeup_Act_Camera_Preview fromCamera(File temp) throws Exception {
        // The folder is made first because FileOutputStream does not create missing parent
        // folders.
        new File(AppPaths.directory).mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(capture());
        }
        // Static, so it must be set before the screen is built; the grey checks below expect the
        // screen to apply it to the capture.
        makeup_Act_Camera.lastFilter = FilterTools.createFilter(app, FilterTools.FilterType.GRAYSCALE);
        // flag 1 marks the camera path, and cameraId 1 is the camera the checks below treat as the
        // front one, whose capture is mirrored.
        Intent in = new Intent(app, makeup_Act_Camera_Preview.class).putExtra("file_cap", temp.getPath())
                .putExtra("flag", 1).putExtra("rotation", 0).putExtra("cameraId", 1);
        makeup_Act_Camera_Preview p = Robolectric.buildActivity(makeup_Act_Camera_Preview.class, in)
                .setup().get();
        // Idling runs the posted save, so the file named by p.fileName exists before it is
        // decoded.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void captureIsOrientedSquaredFlippedFilteredSavedRotatedAndEdited() throws Exception {
        File temp = new File(AppPaths.directory + "temp.jpg");
        makeup_Act_Camera_Preview p = fromCamera(temp);
        File saved = new File(AppPaths.imageDir + p.fileName + ".jpg");
        Bitmap b = SelfieCameraTest.decode(saved.getPath());
        // The 400x300 capture must come out square.
        assertEquals(b.getWidth(), b.getHeight());
        // front camera: turned 270, the red quarter at the bottom left, then mirrored; grey filter
        assertTrue(grey(b, 0.75f, 0.75f));
        assertFalse(grey(b, 0.25f, 0.75f));
        assertFalse(grey(b, 0.75f, 0.25f));

        // Rotating rewrites the same file, so it is decoded again; the grey quarter has to move
        // from bottom right to bottom left.
        p.findViewById(R.id.linCameraRotate).performClick();
        b = SelfieCameraTest.decode(saved.getPath());
        assertTrue(grey(b, 0.25f, 0.75f));
        assertFalse(grey(b, 0.75f, 0.75f));

        p.findViewById(R.id.linCameraEdit).performClick();
        // Edit hands the saved file, not temp.jpg, to the crop screen, and by then temp.jpg must
        // be gone.
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(makeup_CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(saved.getPath(), crop.getStringExtra("imagePath"));
        assertTrue(saved.exists());
        assertFalse(temp.exists());
    }

    @Test
    public void deleteGoesBackToTheCamera() throws Exception {
        File temp = new File(AppPaths.directory + "temp.jpg");
        makeup_Act_Camera_Preview p = fromCamera(temp);
        // Delete must remove temp.jpg, start the camera screen again and finish this one.
        p.findViewById(R.id.linCameraDelete).performClick();
        assertFalse(temp.exists());
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(makeup_Act_Camera.class.getName(), next.getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void galleryPickThroughTheChooserOpensCropInCameraMode() throws Exception {
        // cameraFlag is static; false makes the screen open the picker on start, and the pick is
        // expected to set it to true.
        makeup_Act_Camera_Preview.cameraFlag = false;
        Uri picked = Uri.parse("content://gallery.test/images/7");
        // The shadow resolver serves the capture bytes for this content URI, so the screen can
        // read the picked image with no gallery present.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(capture()));
        makeup_Act_Camera_Preview p = Robolectric.buildActivity(makeup_Act_Camera_Preview.class).setup().get();
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result as the picker would, with the chosen URI as its data.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(makeup_CropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap copy = SelfieCameraTest.decode(crop.getStringExtra("imagePath"));
        // The copy keeps the full width of 400, so a picked image reaches the crop screen
        // uncropped.
        assertEquals(400, copy.getWidth());
        assertTrue(makeup_Act_Camera_Preview.cameraFlag);
        assertTrue(p.isFinishing());
    }

    @Test
    public void cancelledPickGoesToTheCamera() {
        makeup_Act_Camera_Preview p = Robolectric.buildActivity(makeup_Act_Camera_Preview.class).setup().get();
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        // A cancelled pick carries no data, and the screen must fall back to the camera.
        shadowOf(p).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(makeup_Act_Camera.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
