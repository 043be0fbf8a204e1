/*
 * Opens the blur editor from the hub, sets its strength to 100 and presses Done, then checks the
 * saved picture. The cheek texture must be less than half as rough, and squares near two corners
 * must be unchanged. Code 400 with the file's URI then makes the hub adopt the new path.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.widget.SeekBar;

import com.solvolix.makeupcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class by_Beauty_BlurTest {

    /** Sum of the differences between neighbouring pixels' green in a 9x9 square round p. */
    private static int roughness(Bitmap b, PointF p) {
        int sum = 0;
        for (int y = (int) p.y - 4; y <= (int) p.y + 4; y++) {
            for (int x = (int) p.x - 4; x <= (int) p.x + 4; x++) {
                sum += Math.abs((b.getPixel(x, y) >> 8 & 0xFF) - (b.getPixel(x + 1, y) >> 8 & 0xFF));
            }
        }
        return sum;
    }

    @Test
    public void blurSmoothsTheFaceOnlyAndReturnsCode400() throws Exception {
        by_Beauty hub = BeautyFixture.openHub();
        // Decoded before any edit, as the reference for the roughness and corner checks.
        Bitmap source = BitmapFactory.decodeFile(hub.imagePath);
        ShadowActivity.IntentForResult started = BeautyFixture.openTool(hub, R.id.linMainBlur1);
        // The editor is built from the hub's started intent, so it gets the same imagePath extra.
        by_Beauty_Blur blur = Robolectric.buildActivity(by_Beauty_Blur.class, started.intent).setup().get();
        ((SeekBar) blur.findViewById(R.id.blurSeekBar)).setProgress(100);
        blur.findViewById(R.id.linBlurDone).performClick();

        assertTrue(blur.isFinishing());
        assertEquals(400, shadowOf(blur).getResultCode());
        String path = shadowOf(blur).getResultIntent().getData().getPath();
        Bitmap smoothed = BitmapFactory.decodeFile(path);
        // The cheek point lies halfway from landmark 2 to landmark 31, the same point the lip test
        // uses for blush.
        PointF cheek = BeautyFixture.center(2, 2);
        cheek.offset((by_Beauty.landmarks.get(31).point.x - cheek.x) / 2, (by_Beauty.landmarks.get(31).point.y - cheek.y) / 2);
        assertTrue(roughness(smoothed, cheek) < roughness(source, cheek) / 2);
        // Squares near the top-left and bottom-right of the 320x400 picture lie off the face, so
        // blur must leave them bit-identical.
        assertFalse(BeautyFixture.changedAt(source, smoothed, new PointF(5, 5)));
        assertFalse(BeautyFixture.changedAt(source, smoothed, new PointF(314, 394)));

        shadowOf(hub).receiveResult(started.intent, 400, shadowOf(blur).getResultIntent());
        assertEquals(path, hub.imagePath);
    }
}
