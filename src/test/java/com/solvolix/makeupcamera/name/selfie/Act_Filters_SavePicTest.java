/*
 * Runs the shared Act_FiltersTest checks against Act_Filters_SavePic, whose Done also deletes the
 * source picture after saving. A second test taps the NONE and VIGNETTE icons directly. It checks
 * that each installs its own filter type and that the vignette darkens the corners while keeping
 * the centre close to the reference.
 */
package com.solvolix.makeupcamera.name.selfie;

import static com.solvolix.makeupcamera.name.selfie.Act_FiltersTest.assertSavedSepia;
import static com.solvolix.makeupcamera.name.selfie.Act_FiltersTest.done;
import static com.solvolix.makeupcamera.name.selfie.Act_FiltersTest.picture;
import static com.solvolix.makeupcamera.name.selfie.Act_FiltersTest.shown;
import static com.solvolix.makeupcamera.name.selfie.Act_FiltersTest.tapEachFilter;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.shared.util.image.filter.FilterTools;

@RunWith(RobolectricTestRunner.class)
public class Act_Filters_SavePicTest {

    /**
     * Builds the activity through its full lifecycle with the picture path in imagePath and drains
     * the main looper, so the first rendering is done before any icon is tapped.
     */
    static Act_Filters_SavePic open(File source) {
        Intent intent = new Intent().putExtra("imagePath", source.getAbsolutePath());
        Act_Filters_SavePic activity = Robolectric.buildActivity(Act_Filters_SavePic.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachFilterChangesThePictureAndDoneReplacesTheSource() throws Exception {
        File source = picture("capture.jpg");
        Act_Filters_SavePic activity = open(source);

        tapEachFilter(activity, () -> activity.currentFilter);
        File saved = done(activity);
        assertSavedSepia(activity, saved);
        // Unlike Act_Filters, Done here removes the captured picture.
        assertFalse("Done deletes the source picture", source.exists());
    }

    @Test
    public void filtersAppliedInsideTheirCaseDoNotFallThrough() throws Exception {
        Act_Filters_SavePic activity = open(picture("fall.jpg"));

        // NONE (white balance) and VIGNETTE apply in their own case and stop there.
        activity.findViewById(0).performClick();
        // Id 0 (NONE) installs FilterTools.WhiteBalance, whose rendering serves as the reference
        // for the vignette.
        assertTrue(activity.currentFilter instanceof FilterTools.WhiteBalance);
        Bitmap warm = shown(activity);
        activity.findViewById(18).performClick();
        assertTrue(activity.currentFilter instanceof FilterTools.Vignette);
        Bitmap vignette = shown(activity);
        // The corners darken, the centre keeps the picture's colours.
        assertTrue(brightness(vignette.getPixel(0, 0)) < brightness(warm.getPixel(0, 0)) - 40);
        // A point 10 pixels right of and above the centre must stay within 60 of the reference, so
        // the darkening is confined to the edges.
        int cx = vignette.getWidth() / 2 + 10, cy = vignette.getHeight() / 2 - 10;
        assertTrue(Math.abs(brightness(vignette.getPixel(cx, cy)) - brightness(warm.getPixel(cx, cy))) < 60);
    }

    static int brightness(int colour) {
        // Sums the red, green and blue bytes of the packed colour and ignores alpha. For example,
        // 0xFF808080 gives 128 × 3 = 384.
        return (colour >> 16 & 255) + (colour >> 8 & 255) + (colour & 255);
    }
}
