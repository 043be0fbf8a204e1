// Stand-in for GPUImage's filter base class (GPUImageFilter): no GPU here; a filter draws the
// bitmap through its ColorMatrix on the CPU.
package f.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class v {

    public final ColorMatrix matrix;

    /** The plain filter: shows the picture as it is. */
    public v() {
        this(new ColorMatrix());
    }

    public v(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    /** A new ARGB_8888 bitmap holding src drawn through this filter. */
    public Bitmap apply(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
