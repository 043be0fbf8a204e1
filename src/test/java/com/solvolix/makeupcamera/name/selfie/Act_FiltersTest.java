/*
 * Checks the Act_Filters screen. A four-colour JPEG is opened through the imagePath extra, every
 * filter icon is tapped and its rendering compared, and Done must write one JPEG to the
 * AppPaths.saveFolderName folder. The static helpers are shared with Act_Filters_SavePicTest and
 * take a Supplier because each activity class exposes its own currentFilter field. Icons are found
 * by view ids equal to the filter index, so NAMES, the icon ids and
 * FilterTools.FilterType.values() must keep the same order.
 */
package com.solvolix.makeupcamera.name.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvolix.makeupcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import app.shared.util.image.filter.FilterTools;

import common.makeup.util.files.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class Act_FiltersTest {

    /**
     * Twenty-one expected labels. Index i is both the icon's view id and the FilterType position,
     * so INKWELL is 7, VIGNETTE is 18 and SEPIA, the last one tapped, is 20.
     */
    static final String[] NAMES = {"NONE", "1977", "AMARO", "BRANNAN", "EARLYBIRD", "HEFE",
            "HUDSON", "INKWELL", "LOMO", "LORD KELVIN", "NASHVILLE", "RISE", "SIERRA", "SUTRO",
            "TOASTER", "VALENCIAL", "XPROLL", "MONOCHROME", "VIGNETTE", "GRAYSCALE", "SEPIA"};

    /** A 160x120 JPEG: red, green, blue and grey quarters, written under external storage. */
    static File picture(String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.rgb(200, 60, 40), Color.rgb(60, 180, 70), Color.rgb(40, 70, 210),
                Color.rgb(128, 128, 128)};
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                // The index is a row part (0 top, 2 bottom) plus a column part (0 left, 1 right).
                // For example, (100,90) gives 2 + 1 = 3, the grey quarter.
                bmp.setPixel(x, y, colours[(y < 60 ? 0 : 2) + (x < 80 ? 0 : 1)]);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so the tests compare colours with margins rather than
            // exact values.
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** What the picture view shows, drawn as the window draws it. */
    static Bitmap shown(Activity activity) {
        View view = activity.findViewById(R.id.mainGPUImage);
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // view.draw renders at the view's laid-out size, which is what the window shows, not the
        // source file's size.
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Taps every filter icon in turn: each one installs its own filter type, changes the picture
     * and names itself.
     */
    static void tapEachFilter(Activity activity, Supplier<Object> currentFilter) {
        Bitmap original = shown(activity);
        Set<String> looks = new HashSet<>();
        for (int i = 0; i < NAMES.length; i++) {
            // Idling after the click lets the filter render before the checks.
            activity.findViewById(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The installed filter must be the same class that FilterTools creates for this index.
            assertEquals(FilterTools.createFilter(activity, FilterTools.FilterType.values()[i]).getClass(),
                    currentFilter.get().getClass());
            Bitmap now = shown(activity);
            // Each rendering is compared with the unfiltered one taken before the loop, not with
            // the previous filter.
            assertFalse("filter " + NAMES[i] + " left the picture unchanged", now.sameAs(original));
            // The set keys on the full pixel array as a string, so two filters with identical
            // output collapse into one entry and fail the size check below.
            looks.add(Arrays.toString(pixels(now)));
            TextView label = activity.findViewById(R.id.txtCameraGPU);
            assertEquals(NAMES[i], label.getText().toString());
            assertEquals(View.VISIBLE, label.getVisibility());
        }
        assertEquals("each filter has its own look", NAMES.length, looks.size());
    }

    static int[] pixels(Bitmap bmp) {
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return px;
    }

    /** Taps Done and returns the JPEG written to the finished-pictures folder. */
    static File done(Activity activity) {
        // Runs AsyncTask work inline on the calling thread, so the save completes during the click
        // and the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.linHeaderGPUDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // listFiles returns null when the folder does not exist, hence the null check. Exactly one
        // .jpg is required.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppPaths.saveFolderName).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** The saved picture is the shown one: sepia turns the blue quarter brownish. */
    static void assertSavedSepia(Activity activity, File saved) {
        Bitmap shownNow = shown(activity);
        Bitmap bmp = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(bmp);
        // The saved width must match the rendered view's width.
        assertEquals(shownNow.getWidth(), bmp.getWidth());
        // Samples the centre of the bottom-left quarter. After sepia, red must exceed blue by more
        // than 20, and green must exceed blue.
        int blue = bmp.getPixel(bmp.getWidth() / 4, bmp.getHeight() * 3 / 4);
        assertTrue(Color.red(blue) > Color.blue(blue) + 20);
        assertTrue(Color.green(blue) > Color.blue(blue));
    }

    @Test
    public void eachFilterChangesThePictureAndDoneSavesIt() throws Exception {
        File source = picture("pick.jpg");
        Intent intent = new Intent().putExtra("imagePath", source.getAbsolutePath());
        Act_Filters activity = Robolectric.buildActivity(Act_Filters.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The lambda reads currentFilter at each call, so it sees the filter that every click
        // installs.
        tapEachFilter(activity, () -> activity.currentFilter);
        File saved = done(activity);
        assertSavedSepia(activity, saved);
        // Done here must leave the picked source file in place.
        assertTrue("Act_Filters keeps its source", source.exists());
    }

    @Test
    public void tappingTheSameFilterAgainKeepsItsLook() throws Exception {
        File source = picture("again.jpg");
        Intent intent = new Intent().putExtra("imagePath", source.getAbsolutePath());
        Act_Filters activity = Robolectric.buildActivity(Act_Filters.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the same icon twice must keep the same filter object and produce an identical
        // rendering.
        activity.findViewById(7).performClick();
        Bitmap inkwell = shown(activity);
        Object filter = activity.currentFilter;
        activity.findViewById(7).performClick();
        assertTrue(filter == activity.currentFilter);
        assertTrue(inkwell.sameAs(shown(activity)));
        // Black and white: the red quarter has no colour left.
        int red = inkwell.getPixel(inkwell.getWidth() / 4, inkwell.getHeight() / 4);
        // Allows 3 for JPEG and rounding noise. A true grey has equal red and blue.
        assertEquals(Color.red(red), Color.blue(red), 3);
    }
}
