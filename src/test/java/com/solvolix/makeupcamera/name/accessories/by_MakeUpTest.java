/*
 * Exercises the by_MakeUp editor under Robolectric. A flat grey 200x150 bitmap is placed in
 * by_Option.bitmap before the activity is built. The tests then tap sticker thumbnails, list items
 * and toolbar buttons, and inspect the children of activity.previewFrame, activity.activeSticker
 * and the flattened activity.makeupBitmap. Accessories appear as EditableStickerView children,
 * while hair frames and patterns appear as StickerView children. The accessory Done bakes a
 * sticker into the picture without its frame or handles, and the main Done saves a JPEG and starts
 * makeup_by_FilterActivity. Every interaction is followed by settle(), so posted work has run
 * before the assertions.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.makeup.util.files.AppPaths;
import studio.makeup.editor.common.ColorListAdapter;
import studio.makeup.editor.common.ColorPalette;
import studio.makeup.editor.common.ImageListAdapter;
import studio.makeup.editor.common.StickerView;
import studio.makeup.editor.view.EditableStickerView;

@RunWith(RobolectricTestRunner.class)
public class by_MakeUpTest {
    /**
     * Mid grey. far() counts a colour more than 60 summed channel units away from it as a visible
     * change.
     */
    private static final int BASE = Color.rgb(120, 120, 120);
    private by_MakeUp activity;

    @Before
    public void setUp() {
        // The activity takes its picture from the static by_Option.bitmap, so the bitmap must be
        // set before the activity is built. Each setUp replaces the one left by the previous test.
        Bitmap picked = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picked.eraseColor(BASE);
        by_Option.bitmap = picked;
        activity = Robolectric.buildActivity(by_MakeUp.class).setup().get();
        settle();
    }

    private static void settle() {
        // idleFor advances the paused looper's clock by 100 ms. Work delayed by up to that much
        // also runs, not only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void tapThumbnail(int containerId, int position) {
        LinearLayout container = activity.findViewById(containerId);
        // Thumbnails are the LinearLayout's children, so position is the child index. The click
        // goes to each child's stickerImageView, not to the child itself.
        container.getChildAt(position).findViewById(R.id.stickerImageView).performClick();
        settle();
    }

    private void tapListItem(int position) {
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        // Settling first lets the RecyclerView lay out its items. findViewByPosition returns null
        // for a position that is not laid out, and the next line would then throw.
        settle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so this is the item's centre in the list's
        // own coordinates, which is where dispatchTouchEvent expects them.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap is sent as a DOWN/UP pair to the list itself, 40 ms apart, so anything listening
        // for touches on the RecyclerView sees it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private void tapView(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are in the view's own space. The tests use this to hit a sticker's body
        // or one of its handles.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private <T extends View> List<T> onPicture(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Only direct children of previewFrame count, kept in child order, so the first sticker
        // added is at index 0.
        for (int i = 0; i < activity.previewFrame.getChildCount(); i++) {
            if (type.isInstance(activity.previewFrame.getChildAt(i))) {
                found.add(type.cast(activity.previewFrame.getChildAt(i)));
            }
        }
        return found;
    }

    private static boolean far(int a, int b) {
        // Sum of absolute channel differences, with alpha ignored. For example, (120,120,120)
        // against (200,60,40) gives 80 + 60 + 80 = 220, which is above 60.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) > 60;
    }

    /** Pixels near the colour of a sticker's handles or its white frame. */
    private static int handlePixels(Bitmap b) {
        // A pixel near two of the listed colours is counted twice. The tests only compare the
        // total with zero.
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                for (int handle : new int[]{0xFFE53935, 0xFF1E88E5, 0xFF43A047, Color.WHITE})
                    if (!far(b.getPixel(x, y), handle)) n++;
        return n;
    }

    /** Drags whatever lies under the finger on the photo. */
    private void drag(float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        // The events go to the frame rather than to a sticker, so the frame's own dispatch decides
        // which child, if any, receives the drag.
        View frame = activity.previewFrame;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
    }

    @Test
    public void glassesApplied_thenCrownDoneFlattensSavesJpegAndOpensFinalEditor() throws Exception {
        // Tapping the first glasses thumbnail adds one EditableStickerView and makes it the active
        // sticker.
        tapThumbnail(R.id.id_sticker, 0);
        assertSame(onPicture(EditableStickerView.class).get(0), activity.activeSticker);
        // The accessory Done flattens the sticker into makeupBitmap at picture size and removes
        // the editable view.
        activity.findViewById(R.id.linMakeUpDone1).performClick();
        settle();

        Bitmap flat = activity.makeupBitmap;
        assertEquals(200, flat.getWidth());
        assertEquals(150, flat.getHeight());
        // The glasses are centred, so (100,75) now differs from BASE, while corner (3,3) must
        // still be exactly BASE.
        int glasses = flat.getPixel(100, 75);
        assertTrue("glasses drawn into the picture", far(glasses, BASE));
        assertEquals(BASE, flat.getPixel(3, 3));
        assertEquals("no frame or handle in the picture", 0, handlePixels(flat));
        assertTrue(onPicture(EditableStickerView.class).isEmpty());
        // No sticker remains, so this drag must move nothing. The save check at (160,75) later
        // proves the glasses stayed baked in at the centre.
        drag(100, 160, 75);

        activity.findViewById(R.id.linMakeUpHairCrown).performClick();
        tapThumbnail(R.id.crownLayout, 0);
        // The crown is placed and dragged 60 pixels left, so its centre ends near x = 40.
        drag(100, 40, 75);
        // The main Done must leave no editable sticker on the picture and must start the next
        // screen.
        activity.findViewById(R.id.linMakeUpDone).performClick();
        settle();
        assertTrue(onPicture(EditableStickerView.class).isEmpty());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(makeup_by_FilterActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("imagePath");
        // The path must lie under AppPaths.savePath and end with .jpg.
        assertTrue(path, path.startsWith(AppPaths.savePath) && path.endsWith(".jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(2, in.read(head));
        }
        // The bytes FF D8 are the JPEG start-of-image marker, so the file is really JPEG whatever
        // its extension.
        assertEquals("JPEG magic", (byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(200, saved.getWidth());
        // The glasses appear only at the centre, with the colour seen after flattening, and
        // (160,75) is still grey. The earlier drag therefore neither moved nor copied them.
        assertTrue("glasses once, where applied", !far(saved.getPixel(100, 75), glasses)
                && !far(saved.getPixel(160, 75), BASE));
        // (40,75) differs from both the grey and the glasses, so the dragged crown is drawn there.
        assertTrue("the dragged crown", far(saved.getPixel(40, 75), BASE) && far(saved.getPixel(40, 75), glasses));
        new File(path).delete();
    }

    @Test
    public void closeDiscardsThePlacedSticker() {
        tapThumbnail(R.id.id_sticker, 0);
        // Close removes the sticker without flattening it into the picture.
        activity.findViewById(R.id.linMakeUpClose).performClick();
        assertTrue(onPicture(EditableStickerView.class).isEmpty());
        // Drawing previewFrame into a picture-sized bitmap shows that the centre stays exactly
        // BASE.
        Bitmap shown = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        activity.previewFrame.draw(new android.graphics.Canvas(shown));
        assertEquals(BASE, shown.getPixel(100, 75));
    }

    @Test
    public void stickerTapEditsIt_deleteHandleRemovesIt() {
        // Two stickers come from the first two thumbnails, and the most recently added one is
        // active.
        tapThumbnail(R.id.id_sticker, 0);
        tapThumbnail(R.id.id_sticker, 1);
        List<EditableStickerView> stickers = onPicture(EditableStickerView.class);
        EditableStickerView first = stickers.get(0), second = stickers.get(1);
        assertSame(second, activity.activeSticker);

        // the pictures are centred on the 200x150 frame; a tap on the picture makes it the edited one
        tapView(first, 100, 75);
        assertSame(first, activity.activeSticker);

        // its delete handle sits on the picture's top left corner
        int w = BitmapFactory.decodeResource(activity.getResources(), activity.glassesDrawables[0]).getWidth();
        int h = BitmapFactory.decodeResource(activity.getResources(), activity.glassesDrawables[0]).getHeight();
        // Tapping that corner must delete only the first sticker and leave the second.
        tapView(first, (200 - w) / 2f, (150 - h) / 2f);
        List<EditableStickerView> left = onPicture(EditableStickerView.class);
        assertEquals(1, left.size());
        assertSame(second, left.get(0));
    }

    @Test
    public void hairFrameIsPlaced_patternThenColourTintsIt() {
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycleMakeUpBottom)).getAdapter() instanceof ImageListAdapter);
        // Item 1 places one StickerView that holds hair frame 1 at its natural width with its
        // centre pixel unchanged. The view is narrower than previewFrame.
        tapListItem(1);
        List<StickerView> hair = onPicture(StickerView.class);
        assertEquals(1, hair.size());
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), AppPaths.hairFrames[1]);
        assertEquals(frame.getWidth(), hair.get(0).getImageBitmap().getWidth());
        assertTrue("sized to its picture", hair.get(0).getWidth() < activity.previewFrame.getWidth());
        assertEquals(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2),
                hair.get(0).getImageBitmap().getPixel(frame.getWidth() / 2, frame.getHeight() / 2));

        // linMakeUpHair1 lists the patterns. Picking one replaces the hair sticker instead of
        // adding a second.
        activity.findViewById(R.id.linMakeUpHair1).performClick();
        tapListItem(2);
        hair = onPicture(StickerView.class);
        assertEquals("a pick replaces the hair sticker", 1, hair.size());
        int pattern = hair.get(0).getImageBitmap().getPixel(10, 10);

        // Colour mode swaps the list's adapter to ColorListAdapter, and picking colour 4 tints the
        // pattern sticker.
        activity.findViewById(R.id.linMakeUpHairColor).performClick();
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        assertTrue(list.getAdapter() instanceof ColorListAdapter);
        tapListItem(4);
        hair = onPicture(StickerView.class);
        assertEquals(1, hair.size());
        int tinted = hair.get(0).getImageBitmap().getPixel(10, 10);
        int colour = ColorPalette.colors[4];
        // The tint is a per-channel multiply, pattern × colour / 255 + 1, within ±2. For example,
        // pattern red 200 with colour red 128 gives 25600 / 255 = 100 in integer division, so 101
        // is expected and 99..103 is accepted.
        assertEquals(Color.red(pattern) * Color.red(colour) / 255 + 1, Color.red(tinted), 2);
        assertEquals(Color.green(pattern) * Color.green(colour) / 255 + 1, Color.green(tinted), 2);
        assertEquals(Color.blue(pattern) * Color.blue(colour) / 255 + 1, Color.blue(tinted), 2);
    }

    @Test
    public void leavingColourModeListsThePatternsAgain() {
        // This is the same RecyclerView throughout, and only its adapter changes.
        RecyclerView list = activity.findViewById(R.id.recycleMakeUpBottom);
        // Done with the colour list showing: back on this screen, picks place patterns again.
        activity.findViewById(R.id.linMakeUpHair1).performClick();
        tapListItem(2);
        activity.findViewById(R.id.linMakeUpHairColor).performClick();
        activity.findViewById(R.id.linMakeUpDone).performClick();
        // After Done in colour mode, the list holds every hair pattern again, and a pick places a
        // single sticker.
        assertEquals(AppPaths.hairPatterns.length, list.getAdapter().getItemCount());
        tapListItem(1);
        assertEquals(1, onPicture(StickerView.class).size());

        // Eyebrow with the colour list showing: the same.
        activity.findViewById(R.id.linMakeUpHair1).performClick();
        tapListItem(2);
        activity.findViewById(R.id.linMakeUpHairColor).performClick();
        activity.findViewById(R.id.linMakeUpEyeBrow).performClick();
        // Switching to eyebrow from colour mode also restores the full pattern list.
        assertEquals(AppPaths.hairPatterns.length, list.getAdapter().getItemCount());
        tapListItem(3);
        assertEquals(1, onPicture(StickerView.class).size());
    }

    @Test
    public void hairColourBeforeAnyPattern_asksForPatternFirst() {
        // a hair frame is not a pattern either
        tapListItem(0);
        // A hair frame is not a pattern, so colour mode is refused with this toast.
        activity.findViewById(R.id.linMakeUpHairColor).performClick();
        assertEquals("select hair pattern first", ShadowToast.getTextOfLatestToast());
        // The list stays on images, and the frame sticker is still the only StickerView.
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycleMakeUpBottom)).getAdapter() instanceof ImageListAdapter);
        assertEquals(1, onPicture(StickerView.class).size());
    }
}
