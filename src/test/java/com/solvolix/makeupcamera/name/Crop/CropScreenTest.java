/*
 * Tests the crop screen on a 400 by 300 red picture placed in by_Option's static bitmap.
 * assertCrop clicks a shape button and compares the cropped size written as width x height, so a
 * failure shows both numbers at once. The first test walks every shape and then rotates the
 * picture. The second presses Done under each mode flag and checks the saved file, the media scan
 * broadcast and which screen opens.
 */
package com.solvolix.makeupcamera.name.Crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import app.common.image.store.ImageStore;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Beauty;
import com.solvolix.makeupcamera.name.accessories.by_MakeUp;
import com.solvolix.makeupcamera.name.accessories.by_Option;
import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera_Preview;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crop shapes and rotation on a 400x300 picture; Done saves and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    /**
     * The mode flags are static and outlive an activity, so each test starts with all three
     * cleared and a fresh bitmap.
     */
    @Before
    public void picture() {
        by_Option.beautyMode = false;
        by_Option.makeupMode = false;
        makeup_Act_Camera_Preview.cameraFlag = false;
        by_Option.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        by_Option.bitmap.eraseColor(Color.RED);
    }

    private static void assertCrop(makeup_CropActivity crop, int button, int width, int height) {
        crop.findViewById(button).performClick();
        Bitmap cropped = crop.cropView.getCroppedBitmap();
        assertEquals(width + "x" + height, cropped.getWidth() + "x" + cropped.getHeight());
    }

    @Test
    public void shapesAndRotationCropToTheirRatio() {
        makeup_CropActivity crop = Robolectric.buildActivity(makeup_CropActivity.class).setup().get();

        assertCrop(crop, R.id.buttonFree, 400, 300);
        // Each ratio takes the largest box that fits: 1:1 is limited by the height of 300, 3:4
        // gives 300 × 3 / 4 = 225 wide, and 4:3 fills 400 by 300 exactly.
        assertCrop(crop, R.id.button1_1, 300, 300);
        assertCrop(crop, R.id.buttonFitImage, 400, 300);
        assertCrop(crop, R.id.button3_4, 225, 300);
        assertCrop(crop, R.id.button4_3, 400, 300);
        // 9:16 gives 300 × 9 / 16 = 168.75 wide, expected as 169; 16:9 gives 400 × 9 / 16 = 225
        // high.
        assertCrop(crop, R.id.button9_16, 169, 300);
        assertCrop(crop, R.id.button16_9, 400, 225);
        assertCrop(crop, R.id.buttonCustom, 400, 286);
        assertCrop(crop, R.id.buttonShowCircleButCropAsSquare, 300, 300);
        // The circle crop keeps a square bitmap but leaves the corners transparent, so (2, 2) has
        // alpha 0 while the centre (150, 150) stays red.
        assertCrop(crop, R.id.buttonCircle, 300, 300);
        Bitmap circle = crop.cropView.getCroppedBitmap();
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.RED, circle.getPixel(150, 150));

        // Rotation keeps the shape: the circle now sits in a 300x400 picture.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // The circle stays 300 wide because the shorter side is still 300.
        assertEquals(300, crop.cropView.getCroppedBitmap().getWidth());
        // Rotated, the picture is 300 by 400, so 16:9 is now limited by the width: 300 × 9 / 16 =
        // 168.75, expected as 169.
        assertCrop(crop, R.id.buttonFree, 300, 400);
        assertCrop(crop, R.id.button16_9, 300, 169);
        // Rotating left undoes the right turn, back to 400 by 300.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertCrop(crop, R.id.buttonFree, 400, 300);
    }

    @Test
    public void doneSavesTheCropAndOpensTheModesScreen() {
        // Beauty mode on: Done must save, open by_Beauty and clear the flag.
        by_Option.beautyMode = true;
        makeup_CropActivity crop = Robolectric.buildActivity(makeup_CropActivity.class).setup().get();
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();

        // ImageStore.lastSavedPath holds the path of the file written by Done.
        File saved = new File(ImageStore.lastSavedPath);
        // The folder is Beauty Camera1, not the Beauty Camera folder that My Creation lists.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Beauty Camera1"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        Bitmap read = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(300, read.getWidth());
        assertEquals(300, read.getHeight());
        // The first recorded broadcast asks the media scanner to index the saved file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(by_Beauty.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
        assertTrue(!by_Option.beautyMode);

        // beautyMode was cleared by the previous Done, so only makeupMode is set here.
        by_Option.makeupMode = true;
        crop = Robolectric.buildActivity(makeup_CropActivity.class).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(by_MakeUp.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // With the camera flag set, Done opens by_Beauty as well.
        makeup_Act_Camera_Preview.cameraFlag = true;
        crop = Robolectric.buildActivity(makeup_CropActivity.class).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(by_Beauty.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // No mode: Done only closes.
        crop = Robolectric.buildActivity(makeup_CropActivity.class).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        // Each getNextStartedActivity pops what it returns, so null means this last Done started
        // nothing; that needs the earlier Done clicks to have cleared makeupMode and cameraFlag
        // too.
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(crop.isFinishing());
    }
}
