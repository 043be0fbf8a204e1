/*
 * Repeats the whiten checks of by_Beauty_WhiteTest against makeup_WhittenFaceActivity, reusing its
 * static picture, stroke, centrePixel and colour assertions. Each test builds the activity on a
 * 300x400 skin picture, strokes the overlay whittenimg1, presses Done, and decodes temp.png from
 * AppPaths.imageDir. Here the eraser is a separate button, and there is an explicit whiten button
 * as well.
 */
package com.solvolix.makeupcamera.name.accessories;

import static com.solvolix.makeupcamera.name.accessories.by_Beauty_WhiteTest.assertSkin;
import static com.solvolix.makeupcamera.name.accessories.by_Beauty_WhiteTest.assertWhitened;
import static com.solvolix.makeupcamera.name.accessories.by_Beauty_WhiteTest.centrePixel;
import static com.solvolix.makeupcamera.name.accessories.by_Beauty_WhiteTest.picture;
import static com.solvolix.makeupcamera.name.accessories.by_Beauty_WhiteTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;

import common.makeup.util.files.AppPaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The whiten face screen whitens where stroked and hands back the saved picture (500). */
@RunWith(RobolectricTestRunner.class)
public class makeup_WhittenFaceActivityTest {

    private makeup_WhittenFaceActivity start() throws Exception {
        // picture() rewrites face.png under external storage on every call, and its path travels
        // in the imagePath extra.
        makeup_WhittenFaceActivity a = Robolectric.buildActivity(makeup_WhittenFaceActivity.class,
                new Intent().putExtra("imagePath", picture(300, 400))).setup().get();
        // Drains work posted during setup, so the overlay has its size before stroking.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Bitmap done(makeup_WhittenFaceActivity a) {
        // Done must finish the activity with result 500 and return temp.png inside
        // AppPaths.imageDir. isFile confirms the file was written before it is decoded.
        a.findViewById(R.id.whittenteeth_done_btn).performClick();
        assertTrue(a.isFinishing());
        assertEquals(500, shadowOf(a).getResultCode());
        File saved = new File(shadowOf(a).getResultIntent().getData().getPath());
        assertEquals(new File(AppPaths.imageDir, "temp.png"), saved);
        assertTrue(saved.isFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void strokeWhitensWhereDrawnAndDoneReturnsTheSavedPicture() throws Exception {
        makeup_WhittenFaceActivity a = start();
        ImageView overlay = a.findViewById(R.id.whittenimg1);
        assertTrue(overlay.getWidth() > 0);
        stroke(overlay);
        int[] p = centrePixel(overlay);

        Bitmap out = done(a);
        // The output keeps the source size 300x400, so the bitmap coordinates from centrePixel
        // index it directly.
        assertEquals(300, out.getWidth());
        assertEquals(400, out.getHeight());
        assertWhitened(out.getPixel(p[0], p[1]));
        assertSkin(out.getPixel(2, 2));
    }

    @Test
    public void eraseAfterWhitenRestoresTheOriginal() throws Exception {
        makeup_WhittenFaceActivity a = start();
        ImageView overlay = a.findViewById(R.id.whittenimg1);
        // Whiten is selected explicitly, then the eraser. Stroking the same path a second time
        // must bring the centre pixel back to SKIN.
        a.findViewById(R.id.whitten_button_apply_whitten).performClick();
        stroke(overlay);
        a.findViewById(R.id.whitten_button_erasor_img).performClick();
        stroke(overlay);
        int[] p = centrePixel(overlay);
        assertSkin(done(a).getPixel(p[0], p[1]));
    }
}
