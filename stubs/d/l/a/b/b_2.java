// Stand-in for a photo-filter library's filter (obfuscated library name), on the CPU: a named
// list of sub-filters a, applied in order by a(bitmap).
package d.l.a.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public final String name;
    public final List<d.l.a.b.c.a_2> a = new ArrayList<>();

    public b_2(String name) {
        this.name = name;
    }

    /** A new ARGB_8888 bitmap holding the picture drawn through every sub-filter. */
    public Bitmap a(Bitmap picture) {
        ColorMatrix all = new ColorMatrix();
        for (d.l.a.b.c.a_2 step : a) {
            all.postConcat(step.matrix);
        }
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(all));
        new Canvas(out).drawBitmap(picture, 0, 0, paint);
        return out;
    }
}
