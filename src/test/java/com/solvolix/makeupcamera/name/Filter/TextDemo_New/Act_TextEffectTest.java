/*
 * Exercises the text effect screen through its real views: clicks on tool buttons, touch events on
 * seek bars, and renders of the text view compared pixel by pixel. start builds the activity
 * visible, sets the text and idles the looper. Every tap and drag idles again, so posted work has
 * run before the next check. The tests cover the style toggles and save, opacity, shadow, the
 * colour picker dialog, a narrow radial gradient, a partial selection, empty text and back.
 */
package com.solvolix.makeupcamera.name.Filter.TextDemo_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.solvolix.makeupcamera.R;

import makeup.text.effects.GradientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The text effect screen, used by taps and drags on its real views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Act_TextEffectTest {

    private ActivityController<Act_TextEffect> controller;

    private Act_TextEffect start(String text) {
        // visible() attaches the window, so the views get the size that drag and render rely on.
        controller = Robolectric.buildActivity(Act_TextEffect.class, new Intent()).setup().visible();
        Act_TextEffect activity = controller.get();
        activity.textInput.setText(text);
        idle();
        return activity;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms, including ones posted with a short
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void tap(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so an unwired button fails
        // here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    /** A finger put down and lifted at a fraction of the bar's track. */
    private static void drag(SeekBar bar, float fraction) {
        assertTrue("bar laid out", bar.getWidth() > 0);
        // Maps the fraction onto the track inside the padding: a 200-pixel bar with 10 pixels of
        // padding on each side and fraction 0.5 gives 10 + 0.5 × 180 = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same x, so the bar jumps to that point with no move in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * createBitmap throws on a zero size, so the view must already be laid out.
     */
    private static Bitmap render(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static int drawnPixels(View view) {
        return drawnPixels(render(view));
    }

    /**
     * Counts every pixel with any alpha, so anti-aliased edges count as drawn.
     */
    private static int drawnPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    @Test
    public void stylesTheTextAndSavesTheCroppedRender() {
        Act_TextEffect activity = start("Hello");

        // Bold and italic toggle on a regular face: wider strokes, a slant, then as before.
        activity.textInput.setCursorVisible(false);
        assertFalse(activity.textInput.getTypeface().isBold());
        Bitmap plain = render(activity.textInput);
        tap(activity, R.id.bold);
        assertTrue(activity.textInput.getTypeface().isBold());
        // Bold must add more than a tenth: with 1000 plain pixels, more than 1100 (integer
        // division).
        assertTrue(drawnPixels(render(activity.textInput)) > drawnPixels(plain) * 11 / 10);
        tap(activity, R.id.bold);
        // Toggling twice must give back the exact plain render, not just a regular typeface.
        assertTrue(render(activity.textInput).sameAs(plain));
        tap(activity, R.id.italic);
        assertTrue(activity.textInput.getTypeface().isItalic());
        assertFalse(render(activity.textInput).sameAs(plain));
        tap(activity, R.id.bold);
        // Bold added on top of italic gives BOLD_ITALIC, so the toggles combine rather than
        // replace each other.
        assertEquals(Typeface.BOLD_ITALIC, activity.textInput.getTypeface().getStyle());
        tap(activity, R.id.bold);
        tap(activity, R.id.italic);
        assertTrue(render(activity.textInput).sameAs(plain));

        tap(activity, R.id.g3);
        // Only the horizontal bits are compared; vertical gravity is left free.
        assertEquals(Gravity.RIGHT, activity.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(activity, R.id.g1);
        assertEquals(Gravity.LEFT, activity.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tap(activity, R.id.underline);
        tap(activity, R.id.strike);
        int flags = activity.textInput.getPaintFlags();
        assertTrue((flags & Paint.UNDERLINE_TEXT_FLAG) != 0 && (flags & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        tap(activity, R.id.underline);
        // Both flags were on together; the second underline tap clears only its own bit.
        assertEquals(0, activity.textInput.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        // Size: the bar is in the first tool group, shown from the start.
        float before = activity.textInput.getTextSize();
        drag(activity.sizeSeek, 0.9f);
        // The size only has to grow; the exact mapping from progress to size is not fixed here.
        assertTrue(activity.textInput.getTextSize() > before);

        // Patterns, gradient, no pattern.
        tap(activity, R.id.la_shader);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shader_rel).getVisibility());
        tap(activity, R.id.sh5);
        // sh5 installs a BitmapShader and shows its own marker.
        assertTrue(activity.textInput.getPaint().getShader() instanceof BitmapShader);
        assertEquals(View.VISIBLE, activity.shaderMarker5.getVisibility());
        tap(activity, R.id.gradiend_color);
        assertNotNull(activity.textInput.getPaint().getShader());
        // The gradient is a different Shader that replaces the pattern.
        assertFalse(activity.textInput.getPaint().getShader() instanceof BitmapShader);
        tap(activity, R.id.sh);
        // sh removes any shader.
        assertNull(activity.textInput.getPaint().getShader());

        // Colour swatch: red, its marker shown.
        tap(activity, R.id.la_color);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_rel).getVisibility());
        tap(activity, R.id.c1);
        assertEquals(Color.RED, activity.textInput.getCurrentTextColor());
        // c1 sets red and shows colorMarker3.
        assertEquals(View.VISIBLE, activity.colorMarker3.getVisibility());

        // Save: the frame drawn and cropped to the text, handed back with RESULT_OK.
        Act_TextEffect.capturedBitmap = null;
        tap(activity, R.id.ivSave);
        Bitmap saved = Act_TextEffect.capturedBitmap;
        assertNotNull(saved);
        // Narrower than the frame because the render is cropped to the drawn text.
        assertTrue(saved.getWidth() < activity.textFrame.getWidth());
        assertTrue(saved.getHeight() <= activity.textFrame.getHeight());
        boolean red = false;
        // Anti-aliased edges are not exact red, so a single pure red pixel anywhere is enough.
        for (int y = 0; y < saved.getHeight() && !red; y++)
            for (int x = 0; x < saved.getWidth() && !red; x++)
                red = saved.getPixel(x, y) == Color.RED;
        assertTrue("the render holds the red text", red);
        // RESULT_OK is set before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opacityBarFadesTheTextAndKeepsItsColour() {
        Act_TextEffect activity = start("Hello");
        tap(activity, R.id.la_color);
        tap(activity, R.id.c1);
        // If the bar runs to 255, a third of the track is about 84, inside the 85 ± 5 that is
        // allowed.
        drag(activity.opacitySeek, 0.33f);
        int color = activity.textInput.getCurrentTextColor();
        // OR with 0xFF000000 forces full alpha, so the remaining RGB must still be pure red.
        assertEquals(Color.RED, color | 0xFF000000);
        assertTrue("alpha " + Color.alpha(color), Math.abs(Color.alpha(color) - 85) <= 5);
    }

    @Test
    public void shadowBarDrawsAShadow() {
        Act_TextEffect activity = start("Hello");
        tap(activity, R.id.la_shadow);
        // Counted on the whole frame before the shadow, so the shadow's extra pixels show as a
        // larger count.
        int plain = drawnPixels(activity.textFrame);
        drag(activity.shadowSeek, 0.2f);
        assertTrue(activity.textInput.getShadowRadius() > 0);
        // Moving only the bar gives a black shadow.
        assertEquals(Color.BLACK, activity.textInput.getShadowColor());
        assertTrue(drawnPixels(activity.textFrame) > plain);
    }

    /** Moves the picker's red, green and blue bars and presses OK. */
    private static void pick(int r, int g, int b) {
        // The picker is the latest dialog; its bars are found by the tags red, green and blue, and
        // OK applies the colour.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View panel = dialog.getWindow().getDecorView();
        ((SeekBar) panel.findViewWithTag("red")).setProgress(r);
        ((SeekBar) panel.findViewWithTag("green")).setProgress(g);
        ((SeekBar) panel.findViewWithTag("blue")).setProgress(b);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void colourPickersSetTextAndShadowColour() {
        Act_TextEffect activity = start("Hello");
        // A pattern is set first, to check that picking a colour clears it.
        tap(activity, R.id.sh1);
        assertNotNull(activity.textInput.getPaint().getShader());
        tap(activity, R.id.la_color);
        tap(activity, R.id.colorpicker);
        pick(10, 200, 30);
        assertEquals(Color.rgb(10, 200, 30), activity.textInput.getCurrentTextColor());
        assertNull("the picked colour is not hidden by the pattern", activity.textInput.getPaint().getShader());
        // Picking a colour resets opacity to full.
        assertEquals(255, activity.opacitySeek.getProgress());

        tap(activity, R.id.la_shadow);
        drag(activity.shadowSeek, 0.2f);
        tap(activity, R.id.sd_color);
        // The shadow picker sets only the shadow colour; the radius from the drag stays.
        pick(0, 0, 255);
        assertEquals(Color.BLUE, activity.textInput.getShadowColor());
        assertTrue(activity.textInput.getShadowRadius() > 0);
    }

    /**
     * RadialGradient throws IllegalArgumentException for a radius of zero or less, so a return at
     * all shows the factory keeps the radius above zero for a 1 by 40 size with a null first
     * argument.
     */
    @Test
    public void radialGradientOfANarrowViewHasAPositiveRadius() {
        // On a 1-pixel width the radius draw is always 0.
        assertNotNull(new GradientFactory(null, new Point(1, 40)).radialGradient());
    }

    @Test
    public void swatchWorksWithPartOfTheTextSelected() {
        Act_TextEffect activity = start("Hello world");
        assertTrue(activity.textInput.requestFocus());
        // Characters 2 to 7 are selected before the colour tools are opened.
        activity.textInput.setSelection(2, 7);
        tap(activity, R.id.la_color);
        tap(activity, R.id.c2);
        assertEquals(Color.GREEN, activity.textInput.getCurrentTextColor());
        // The selection bounds stay in the activity's fields after the swatch is tapped.
        assertEquals(2, activity.selectionStart);
        assertEquals(7, activity.selectionEnd);
    }

    @Test
    public void emptyTextIsNotSaved() {
        Act_TextEffect activity = start("");
        tap(activity, R.id.ivSave);
        // getError returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("Please Enter Text", String.valueOf(activity.textInput.getError()));
        assertFalse(activity.isFinishing());
        // RESULT_CANCELED is the result when none has been set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backClosesTheScreen() {
        Act_TextEffect activity = start("Hello");
        tap(activity, R.id.ivBack);
        assertTrue(activity.isFinishing());
    }
}
