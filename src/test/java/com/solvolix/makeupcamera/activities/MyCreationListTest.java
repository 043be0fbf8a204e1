/*
 * Checks the My Creation screen against files written into the Beauty Camera folder of external
 * storage. writeJpeg makes real, decodable pictures; beside them sit a tiny .jpg and a text file
 * that must not be listed. The screen's static imagePaths is compared with the expected order, and
 * the adapter count and empty view are checked. A tap on the first row must open a dialog showing
 * the picture. The second test starts with no pictures and follows the create-new button.
 */
package com.solvolix.makeupcamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** My Creation lists the saved pictures, newest name first, or shows its empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationListTest {

    /**
     * Fills a 120 by 90 picture with a colour gradient so the JPEG has real content and is well
     * over a kilobyte; pixel (10, 5), for example, gets rgb(20, 10, 50).
     */
    static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                picture.setPixel(x, y, Color.rgb(x * 2, y * 2, (x * y) % 256));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Test
    public void listsSavedPicturesNewestFirstAndOpensOne() throws Exception {
        // The folder name the screen reads; writeJpeg creates it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Beauty Camera");
        File older = new File(folder, "20240101_090000.jpg");
        File newer = new File(folder, "20240302_120000.jpg");
        writeJpeg(older);
        writeJpeg(newer);
        // Ten bytes under a .jpg name that sorts after every other name: it must still be left out
        // of the list.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "20250101_000000.jpg"))) {
            out.write(new byte[10]);
        }
        // A 4096-byte file without a picture extension, also to be left out.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            out.write(new byte[4096]);
        }
        // Guards the premise that a real picture is far larger than the ten-byte file.
        assertTrue(older.length() > 1024);

        makeup_by_MyCreationActivity screen = Robolectric.buildActivity(makeup_by_MyCreationActivity.class).setup().visible().get();
        // Runs tasks posted to the main looper, so loading has finished before the list is read.
        ShadowLooper.idleMainLooper();

        // Ordered by name, descending, holding only the two real pictures.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), makeup_by_MyCreationActivity.imagePaths);
        assertEquals(View.GONE, screen.findViewById(R.id.no_image).getVisibility());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        // The view holder exists because the activity was made visible and laid out.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void withNoPicturesShowsTheEmptyViewAndCreateNewOpensTheOptionScreen() {
        // Relies on the folder holding no pictures when the activity starts.
        makeup_by_MyCreationActivity screen = Robolectric.buildActivity(makeup_by_MyCreationActivity.class).setup().get();

        assertEquals(0, makeup_by_MyCreationActivity.imagePaths.size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_image).getVisibility());
        // The next started activity is popped from Robolectric's record of started intents.
        screen.findViewById(R.id.btn_createnew).performClick();
        assertEquals(by_Option.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
