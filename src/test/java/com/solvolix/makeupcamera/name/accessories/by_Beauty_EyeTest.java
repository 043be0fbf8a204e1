/*
 * Drives the eye editor opened from the hub. Each eye tool, applied to a preview bitmap, must
 * change pixels only inside a margin round the eyes, and Close discards that preview change. Done
 * saves the picture and returns code 100 with its URI, and the saved file differs from the source
 * only when an edit was kept with the inner Done. The hub and its started intent live in fields so
 * a test can pass the editor's result back.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;

import com.solvolix.makeupcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class by_Beauty_EyeTest {

    private by_Beauty hub;
    private ShadowActivity.IntentForResult started;

    /**
     * Builds the editor from the intent the hub started, so it gets the hub's imagePath; the idle
     * lets its loading finish before any tool is clicked.
     */
    private by_Beauty_Eye openEditor() throws Exception {
        hub = BeautyFixture.openHub();
        started = BeautyFixture.openTool(hub, R.id.linMainEye);
        by_Beauty_Eye editor = Robolectric.buildActivity(by_Beauty_Eye.class, started.intent).setup().get();
        BeautyFixture.idle();
        return editor;
    }

    /** The box round both eyes, grown by an eye's width on every side. */
    private static Rect eyesArea() {
        PointF l = BeautyFixture.center(36, 41), r = BeautyFixture.center(42, 47);
        float eyeWidth = by_Beauty.landmarks.get(39).point.x - by_Beauty.landmarks.get(36).point.x;
        // The box reaches twice the eye width past each eye centre, with width measured from
        // landmark 36 to 39. With a 30-pixel width and the left centre at (100, 150), the top-left
        // corner is (40, 90); the top comes from the left eye and the bottom from the right.
        return new Rect((int) (l.x - 2 * eyeWidth), (int) (l.y - 2 * eyeWidth), (int) (r.x + 2 * eyeWidth), (int) (r.y + 2 * eyeWidth));
    }

    @Test
    public void eachEyeToolChangesOnlyTheEyesAndDoneReturnsTheSavedPicture() throws Exception {
        by_Beauty_Eye editor = openEditor();
        int[] tools = {R.id.linEyeColor, R.id.linEyeLarge, R.id.linEyeBright, R.id.linEyeDarkCircle};
        for (int tool : tools) {
            editor.findViewById(tool).performClick();
            BeautyFixture.idle();
            // Compares the untouched source with the view's preview; the box of changes must be
            // non-empty and inside the eye area.
            Rect changed = BeautyFixture.changed(editor.sourceBitmap, editor.eyeView.displayBitmap);
            assertFalse("tool " + tool + " changed nothing", changed.isEmpty());
            assertTrue("tool " + tool + " changed " + changed, eyesArea().contains(changed));
            // Close discards the tool's change, so the next tool starts again from the source.
            editor.findViewById(R.id.linIbClose).performClick();
        }

        // Lens colour from the list, applied, then Done.
        editor.findViewById(R.id.linEyeColor).performClick();
        // The tap on position 2 must reach the item's click handling for selectedIndex to follow.
        BeautyFixture.tap(editor.eyeRecycler, 2);
        assertEquals(2, editor.selectedIndex);
        // linIbDone keeps the edit, unlike linIbClose; linEyeDone then saves and finishes.
        editor.findViewById(R.id.linIbDone).performClick();
        editor.findViewById(R.id.linEyeDone).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(100, shadowOf(editor).getResultCode());
        String path = shadowOf(editor).getResultIntent().getData().getPath();
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The kept lens colour appears as a difference from the source in the saved file.
        assertFalse(BeautyFixture.changed(editor.sourceBitmap, saved).isEmpty());

        shadowOf(hub).receiveResult(started.intent, 100, shadowOf(editor).getResultIntent());
        assertEquals(path, hub.imagePath);
    }

    @Test
    public void cancelledEditIsNotSaved() throws Exception {
        by_Beauty_Eye editor = openEditor();
        editor.findViewById(R.id.linEyeBright).performClick();
        BeautyFixture.idle();
        editor.findViewById(R.id.linIbClose).performClick();
        editor.findViewById(R.id.linEyeDone).performClick();
        // With Close before Done, the saved file is pixel-identical to the source, so a closed
        // edit is not kept.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getData().getPath());
        assertTrue(BeautyFixture.changed(editor.sourceBitmap, saved).isEmpty());
    }

    @Test
    public void brightenAfterLensColourLiftsTheEyeNotTheSkinAboveIt() throws Exception {
        by_Beauty_Eye editor = openEditor();
        editor.findViewById(R.id.linEyeColor).performClick();
        BeautyFixture.idle();
        editor.findViewById(R.id.linIbClose).performClick();
        editor.findViewById(R.id.linEyeBright).performClick();
        BeautyFixture.idle();
        // Probes the eye centre and a point 5 pixels above landmark 37. After a lens-colour pass
        // is closed, brightening must still change the first and leave the second alone.
        PointF eye = BeautyFixture.center(36, 41);
        PointF aboveLid = new PointF(eye.x, by_Beauty.landmarks.get(37).point.y - 5);
        assertTrue(BeautyFixture.changedAt(editor.sourceBitmap, editor.eyeView.displayBitmap, eye));
        assertFalse(BeautyFixture.changedAt(editor.sourceBitmap, editor.eyeView.displayBitmap, aboveLid));
    }
}
