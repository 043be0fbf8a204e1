/*
 * Composes a 0.85 saturation matrix with a lightening matrix into one ColorMatrix and hands it to
 * the v constructor, giving a new v on each call.
 */
package beauty.editor.core.image.filter;

import android.content.Context;
import android.graphics.ColorMatrix;

import f.a.a.a.a.v;

/** The whitening filter of the whitening screens: lighter, a little less saturated skin. */
public class EditorConfig {

    public v build(Context context) {
        ColorMatrix whiten = new ColorMatrix();
        // Saturation runs first and postConcat applies the lightening after it: a channel of 100
        // after desaturation becomes 0.8 * 100 + 51 = 131.
        whiten.setSaturation(0.85f);
        // Each channel keeps 80% of itself and moves a fifth of the way to white.
        whiten.postConcat(new ColorMatrix(new float[]{
                0.8f, 0, 0, 0, 51,
                0, 0.8f, 0, 0, 51,
                0, 0, 0.8f, 0, 51,
                0, 0, 0, 1, 0}));
        return new v(whiten);
    }
}
