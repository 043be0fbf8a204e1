// Stand-in for a photo-filter library's saturation sub-filter (obfuscated library name): level
// -100 (grey) .. 0 (unchanged) .. 100 (twice as saturated).
package d.l.a.b.c;

import android.graphics.ColorMatrix;

public class b_2 extends a_2 {

    public b_2(float level) {
        super(new ColorMatrix());
        matrix.setSaturation(1f + level / 100f);
    }
}
