/*
 * Writes a generated JPEG and a 2048-byte non-picture file to the storage root, then opens the
 * creation grid and checks that only the picture's path reaches the static imagePaths list and the
 * adapter. It then taps the single cell and checks that a full-screen dialog shows the decoded
 * picture at its 100-pixel width. Last, it presses back and checks that the activity starts
 * by_Option with a clear-task flag and finishes.
 */
package com.solvolix.makeupcamera.name.My_Creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The grid shows the pictures at the storage root; a tap opens one full screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationGridTest {

    @Test
    public void showsRootPicturesAndOpensOneFullScreen() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File photo = new File(root, "holiday.jpg");
        // Each pixel gets a colour from its coordinates, so the file is a full 100x80 picture
        // rather than a blank one.
        Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                picture.setPixel(x, y, Color.rgb(x * 2, y * 3, (x ^ y) & 255));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A file of zero bytes with a non-picture name sits beside the photo; the single-element
        // list assertion below fails if the listing picks it up.
        try (FileOutputStream out = new FileOutputStream(new File(root, "readme.txt"))) {
            out.write(new byte[2048]);
        }

        makeup_MyCreationActivity grid = Robolectric.buildActivity(makeup_MyCreationActivity.class).setup().visible().get();
        // Idling runs any posted loading work before the list, the adapter and the first cell's
        // drawable are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(photo.getPath()), makeup_MyCreationActivity.imagePaths);
        assertEquals(1, grid.gridView.getAdapter().getCount());
        assertNotNull(((ImageView) grid.gridView.getChildAt(0).findViewById(R.id.iv_creation_item)).getDrawable());

        // getChildAt(0) returns a cell because visible() attached and laid out the grid.
        grid.gridView.performItemClick(grid.gridView.getChildAt(0), 0, 0);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // The dialog's drawable keeps the file's 100-pixel width, so it shows this picture at its
        // decoded size.
        assertEquals(100, ((ImageView) full.findViewById(R.id.iv_image)).getDrawable().getIntrinsicWidth());

        grid.onBackPressed();
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(by_Option.class.getName(), back.getComponent().getClassName());
        // The flag is tested with a mask because other flags may be set alongside it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(grid.isFinishing());
    }
}
