/*
 * Tests the final editor and the effect screen on a 300 by 400 picture. The editor is opened with
 * a PNG path. Effects picked from the grid must apply after a delay behind a progress card, and
 * stickers are added from a strip with one deleted by touch. Save writes a JPEG into
 * AppPaths.savePath, which is checked for both the effect and the remaining sticker while the
 * progress dialog runs to completion. The effect screen is fed through BitmapHolder, and its Done
 * must save one JPEG of the same size.
 */
package com.solvolix.makeupcamera.name.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solvolix.makeupcamera.R;

import common.makeup.util.files.AppPaths;
import d.makeup.camera.effects.BitmapHolder;
import d.makeup.camera.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The final editor and the effect screen. */
@RunWith(RobolectricTestRunner.class)
public class makeup_by_FilterActivityTest {

    private File saveFolder;

    /**
     * Deletes files left in the save folder, so each test can expect exactly one saved file.
     */
    @Before
    public void emptySaveFolder() {
        saveFolder = new File(AppPaths.savePath);
        File[] old = saveFolder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    /**
     * The top 200 rows are warm, with blue cycling from 60 to 159 across x; the bottom 200 rows
     * are a flat rgb(40, 120, 200), so a pixel from either half is easy to tell apart.
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, Color.rgb(200, 160, 60 + x % 100));
            }
        }
        return bitmap;
    }

    private static Bitmap shown(makeup_by_FilterActivity activity) {
        return ((BitmapDrawable) activity.displayImage.getDrawable()).getBitmap();
    }

    /**
     * Clicks a grid item the way a user would. The progress card must show at once and hide after
     * a second of looper time, with the adapter marking the item.
     */
    private void pick(makeup_by_FilterActivity activity, int position) {
        GridView list = (GridView) activity.findViewById(R.id.effectList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(View.VISIBLE, activity.progressCard.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, activity.progressCard.getVisibility());
        assertEquals(position, activity.effectListAdapter.selectedPosition);
    }

    /**
     * Sum of per-channel differences: rgb(10, 20, 30) against rgb(13, 18, 30) gives 3 + 2 + 0 = 5.
     */
    private static int distance(int p, int q) {
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                + Math.abs(Color.blue(p) - Color.blue(q));
    }

    private File[] saved() {
        File[] files = saveFolder.listFiles();
        // listFiles returns null when the folder does not exist.
        return files == null ? new File[0] : files;
    }

    @Test
    public void effectsStickersAndSave() throws Exception {
        File in = new File(Environment.getExternalStorageDirectory(), "in.png");
        try (FileOutputStream out = new FileOutputStream(in)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        makeup_by_FilterActivity activity = Robolectric.buildActivity(makeup_by_FilterActivity.class,
                new Intent().putExtra("imagePath", in.getPath())).setup().get();
        // The screen stores the loaded picture in BitmapHolder and shows that very instance.
        Bitmap original = BitmapHolder.bitmap;
        assertSame(original, shown(activity));

        pick(activity, 3);
        assertFalse("effect 3 changes the pixels", shown(activity).sameAs(original));
        pick(activity, 0);
        assertSame(original, shown(activity));
        // Original tapped before effect 3 is drawn: the original stays.
        GridView list = (GridView) activity.findViewById(R.id.effectList);
        // Effect 3 is clicked without idling and then Original is picked; the late effect result
        // must not replace the original.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        pick(activity, 0);
        assertSame(original, shown(activity));

        // two stickers, the second then deleted with its delete handle
        LinearLayout strip = (LinearLayout) activity.findViewById(R.id.stickerStrip);
        // Each tap adds one sticker view over the picture in mainFrame, taking the frame from one
        // child to three.
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        assertEquals(3, activity.mainFrame.getChildCount());
        // Lets the sticker views lay out, so their sizes below are real.
        shadowOf(Looper.getMainLooper()).idle();
        StickerView second = (StickerView) activity.overlayViews.get(1);
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), activity.stickerImages[1]);
        // The top-left corner of the sticker art centred in its view, where a touch must delete
        // the sticker; a 300-wide view with 100-wide art gives x = 100.
        float x = (second.getWidth() - art.getWidth()) / 2f, y = (second.getHeight() - art.getHeight()) / 2f;
        second.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(1, activity.overlayViews.size());
        assertEquals(2, activity.mainFrame.getChildCount());

        // save with effect 3 shown: confirm, then the JPEG and the progress
        pick(activity, 3);
        // (150, 300) lies in the flat blue lower half, where effect 3 must change the colour.
        int filtered = shown(activity).getPixel(150, 300);
        activity.findViewById(R.id.filterSave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Yes on the confirm dialog starts the save and closes the dialog.
        confirm.findViewById(R.id.dialogYes).performClick();
        assertFalse(confirm.isShowing());
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(original.getWidth(), jpeg.getWidth());
        assertEquals(original.getHeight(), jpeg.getHeight());
        // (150, 300) of the 300 by 400 JPEG, the same pixel as filtered; a tolerance of 24 absorbs
        // JPEG loss.
        int p = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() * 3 / 4);
        assertTrue("the effect is saved", distance(p, filtered) < 24);
        assertNotEquals(original.getPixel(150, 300), filtered);
        // At the centre (150, 200), where the remaining sticker sits, the saved pixel must be
        // closer to the sticker art's centre than to the filtered picture there.
        int c = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        Bitmap first = BitmapFactory.decodeResource(activity.getResources(), activity.stickerImages[0]);
        int a = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
        assertTrue("the sticker is saved", distance(c, a) < distance(c, shown(activity).getPixel(150, 200)));

        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = (ProgressBar) progress.findViewById(R.id.saveProgress);
        // The test sleeps in real time, up to 200 steps of 100 ms (20 s), idling the looper each
        // step so the completion toast can be posted.
        for (int i = 0; i < 200 && !"Save Image Successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        // The progress bar ends at 100 and the done mark is shown.
        assertEquals(100, bar.getProgress());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.saveDone).getVisibility());
    }

    @Test
    public void effectScreenDoneSavesThePicture() {
        // The effect screen reads its picture from BitmapHolder, so it is set before the screen is
        // built.
        BitmapHolder.bitmap = picture();
        makeup_by_EffectActivity activity = Robolectric.buildActivity(makeup_by_EffectActivity.class).setup().get();
        View image = activity.findViewById(R.id.effectImage);
        assertSame(BitmapHolder.bitmap, ((BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap());

        activity.findViewById(R.id.btndone).performClick();
        File[] files = saved();
        assertEquals(1, files.length);
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        // Done saves at the picture's own 300 by 400 size and finishes the screen.
        assertEquals(300, jpeg.getWidth());
        assertEquals(400, jpeg.getHeight());
        assertTrue(activity.isFinishing());
    }
}
