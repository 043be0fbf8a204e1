// Stand-in for a photo-filter library's sub-filter (obfuscated library name), on the CPU: one
// colour-matrix step of a filter.
package d.l.a.b.c;

import android.graphics.ColorMatrix;

public class a_2 {

    public final ColorMatrix matrix;

    public a_2(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    /** Contrast around mid grey, a brightness offset (0..255 scale) and a gain per channel. */
    public static a_2 tone(float contrast, float brightness, float r, float g, float b) {
        float t = brightness + 128f * (1f - contrast);
        return new a_2(new ColorMatrix(new float[]{
                contrast * r, 0, 0, 0, t,
                0, contrast * g, 0, 0, t,
                0, 0, contrast * b, 0, t,
                0, 0, 0, 1, 0}));
    }
}
