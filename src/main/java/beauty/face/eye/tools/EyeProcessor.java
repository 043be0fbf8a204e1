/*
 * Static helpers with no state of their own. Path builders turn FacePoint lists into Path objects,
 * the bounds helpers turn a path into a clipped pixel Rect, and the effect methods draw into
 * canvases or bitmaps the caller supplies. That rect links them: brightenEye, prepareDarkCircle
 * and reduceDarkCircle expect bitmaps sized to it and paths in the matching coordinates. Each
 * method that points the scratch canvas at a bitmap sets it back to null before returning, so the
 * canvas never keeps a bitmap that is recycled or handed out.
 */
package beauty.face.eye.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The eye editor's picture work: outlines as paths, their boxes, and the four effects. The
 * scratch canvas passed in is one that each call points at its own bitmap.
 */
public class EyeProcessor {

    /** Lens colours offered by the colour tool. */
    public static final int[] lensColors = {
            0xFF3B7DD8, 0xFF1E9E6A, 0xFF8B5A2B, 0xFF6A4FB3, 0xFF9E9E9E, 0xFF2AA7C9,
            0xFF4CAF50, 0xFFC2185B, 0xFFFFB300, 0xFF37474F, 0xFF00897B, 0xFFB0BEC5
    };

    /** A closed, rounded path through the eye outline (each side bends through a midpoint). */
    public static Path buildEyePath(List<FacePoint> points) {
        Path path = new Path();
        int n = points.size();
        // An empty outline gives an empty path rather than failing on points.get(n - 1).
        if (n == 0) {
            return path;
        }
        // Starting at the midpoint between the last and first point and using each landmark as a
        // quadratic control point makes the curve pass through the midpoints. It only bends
        // towards the landmarks themselves, which rounds the corners.
        PointF first = mid(points.get(n - 1).point, points.get(0).point);
        path.moveTo(first.x, first.y);
        for (int i = 0; i < n; i++) {
            PointF p = points.get(i).point;
            PointF next = mid(p, points.get((i + 1) % n).point);
            path.quadTo(p.x, p.y, next.x, next.y);
        }
        path.close();
        return path;
    }

    /** A closed polygon through the points, in order. */
    public static Path buildOutlinePath(List<FacePoint> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i).point;
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    /** The path's box, rounded outward and kept inside the bitmap. */
    public static Rect boundsOf(Path path, Bitmap bitmap) {
        return paddedBoundsOf(path, bitmap, 0);
    }

    /** The path's box grown by padding on every side, kept inside the bitmap. */
    public static Rect paddedBoundsOf(Path path, Bitmap bitmap, int padding) {
        RectF box = new RectF();
        path.computeBounds(box, true);
        Rect rect = new Rect();
        // Example: a box from 10.2 to 20.7 rounds out to 10 to 21; padding 5 makes it 5 to 26, and
        // the clip then trims it to the bitmap.
        box.roundOut(rect);
        rect.inset(-padding, -padding);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            // With no overlap the result is a 1x1 rect in the corner, so callers always get a
            // non-empty size for createBitmap and getPixels.
            rect.set(0, 0, 1, 1);
        }
        return rect;
    }

    /** The average colour of the bitmap inside rect, opaque. */
    public static int averageColor(Bitmap bitmap, Rect rect) {
        int w = rect.width(), h = rect.height();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, rect.left, rect.top, w, h);
        long r = 0, g = 0, b = 0;
        for (int c : pixels) {
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        // An empty rect makes n equal 1, giving black rather than a division by zero.
        int n = Math.max(1, pixels.length);
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    /**
     * The magnifier's rim: steps points on a circle round the eye's centre whose radius is range
     * hundredths of the eye's width.
     */
    public static List<PointF> computeEnlargePoints(List<FacePoint> eye, int range, int steps) {
        List<PointF> rim = new ArrayList<>();
        if (eye == null || eye.isEmpty()) {
            return rim;
        }
        PointF center = FacePoint.centerOf(eye);
        // Example: range 80 and an eye 50 pixels wide give radius 40, and 36 steps place the
        // points 10 degrees apart. A steps value of 0 or less gives an empty rim.
        float radius = FacePoint.widthOf(eye) * range / 100f;
        for (int i = 0; i < steps; i++) {
            double angle = 2 * Math.PI * i / steps;
            rim.add(new PointF(center.x + (float) (radius * Math.cos(angle)), center.y + (float) (radius * Math.sin(angle))));
        }
        return rim;
    }

    /**
     * Magnifies the eye inside its rim. The pixels are read from edited (which holds the base
     * picture when this is called) and the warped patch is drawn back through canvas. The centre
     * grows by 1 / (1 - intensity * scale / 100) and the warp fades out at the rim.
     */
    public static void enlargeEye(Canvas canvas, Bitmap edited, List<FacePoint> eye, List<PointF> rim, int intensity, float scale) {
        PointF center = FacePoint.centerOf(eye);
        float radius = 0;
        // The radius is the mean distance of the rim points from the eye's centre. An empty rim
        // leaves it at 0, and the radius check below returns.
        for (PointF p : rim) {
            radius += (float) Math.hypot(p.x - center.x, p.y - center.y) / rim.size();
        }
        // The + 1 keeps the pixel at the ceiling inside the box, since Rect's right and bottom are
        // exclusive.
        Rect box = new Rect((int) Math.floor(center.x - radius), (int) Math.floor(center.y - radius),
                (int) Math.ceil(center.x + radius) + 1, (int) Math.ceil(center.y + radius) + 1);
        if (radius < 1 || !box.intersect(0, 0, edited.getWidth(), edited.getHeight())) {
            return;
        }
        // The cap at 0.9 keeps k below from dropping under 0.1, so the centre never collapses onto
        // one source pixel.
        float strength = Math.min(0.9f, intensity * scale / 100f);
        int w = edited.getWidth(), h = edited.getHeight();
        int[] source = new int[w * h];
        edited.getPixels(source, 0, w, 0, 0, w, h);
        int[] patch = new int[box.width() * box.height()];
        for (int y = box.top; y < box.bottom; y++) {
            for (int x = box.left; x < box.right; x++) {
                float dx = x - center.x, dy = y - center.y;
                float d = (float) Math.hypot(dx, dy) / radius;
                int sx = x, sy = y;
                if (d < 1) {
                    // k is 1 - strength at the centre and 1 at the rim, so samples come from
                    // closer to the centre and the eye grows. With strength 0.3, a pixel at half
                    // the radius gets k = 1 - 0.3 * 0.75 = 0.775, and the centre grows by 1 / 0.7,
                    // about 1.43. Pixels outside the circle copy themselves.
                    float k = 1 - strength * (1 - d * d);
                    sx = Math.min(w - 1, Math.max(0, Math.round(center.x + dx * k)));
                    sy = Math.min(h - 1, Math.max(0, Math.round(center.y + dy * k)));
                }
                patch[(y - box.top) * box.width() + (x - box.left)] = source[sy * w + sx];
            }
        }
        Bitmap warped = Bitmap.createBitmap(patch, box.width(), box.height(), Bitmap.Config.ARGB_8888);
        canvas.drawBitmap(warped, box.left, box.top, null);
        warped.recycle();
    }

    /**
     * Brightens the part of the base picture inside path (local to rect) and draws it over
     * canvas: fillPaint draws the shape, maskPaint (SRC_IN) keeps the picture inside it, and the
     * kept pixels are lifted by strength * scale on each channel.
     */
    public static void brightenEye(Canvas canvas, Canvas scratch, Bitmap base, Path path, Rect rect, Paint fillPaint, Paint maskPaint, float scale, int strength) {
        Bitmap work = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        scratch.setBitmap(work);
        scratch.drawPath(path, fillPaint);
        scratch.drawBitmap(base, rect, new Rect(0, 0, rect.width(), rect.height()), maskPaint);
        scratch.setBitmap(null);
        // Example: strength 20 and scale 1.5 give add 30, so a channel of 200 becomes 230. The
        // multiplier 0xFFFFFF leaves channels unchanged, so the filter only adds, and its results
        // stop at 255.
        int add = Math.min(255, Math.round(strength * scale));
        Paint lift = new Paint(Paint.FILTER_BITMAP_FLAG);
        lift.setColorFilter(new LightingColorFilter(0xFFFFFF, Color.rgb(add, add, add)));
        // Pixels outside the shape stay transparent in work, so canvas keeps its own pixels there.
        canvas.drawBitmap(work, rect.left, rect.top, lift);
        work.recycle();
    }

    /**
     * Fills out (rect-sized) with the base picture under rect, then covers the region inside
     * path (picture coordinates) with fillPaint's colour, the skin's average, at two-thirds
     * strength: the fully mended look that reduceDarkCircle blends in.
     */
    public static void prepareDarkCircle(Canvas scratch, Path path, Rect rect, Bitmap base, Bitmap out, Paint fillPaint) {
        scratch.setBitmap(out);
        // The translation maps picture coordinates so rect's top-left lands at out's origin; save
        // and restore keep the shift from outliving this call.
        scratch.save();
        scratch.translate(-rect.left, -rect.top);
        scratch.drawBitmap(base, 0, 0, null);
        // Changing a copy leaves the caller's fillPaint with its own alpha.
        Paint cover = new Paint(fillPaint);
        cover.setAlpha(170);
        scratch.drawPath(path, cover);
        scratch.restore();
        scratch.setBitmap(null);
    }

    /**
     * A new bitmap holding the prepared look inside path (local to the bitmap), with an alpha that
     * grows with intensity (7 per step) and soft edges; null when there is nothing to work on.
     */
    public static Bitmap reduceDarkCircle(Canvas scratch, Bitmap prepared, Path path, Paint fillPaint, Paint maskPaint, int intensity) {
        if (prepared == null || prepared.isRecycled() || path == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(prepared.getWidth(), prepared.getHeight(), Bitmap.Config.ARGB_8888);
        scratch.setBitmap(result);
        scratch.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint shape = new Paint(fillPaint);
        // Example: intensity 20 gives alpha 140; 37 and above saturate at 255, and a negative
        // intensity gives 0.
        shape.setAlpha(Math.min(255, Math.max(0, intensity * 7)));
        scratch.drawPath(path, shape);
        // When maskPaint uses SRC_IN, drawing prepared after the shape keeps its pixels only where
        // the shape is, weighted by the shape's alpha.
        scratch.drawBitmap(prepared, 0, 0, maskPaint);
        scratch.setBitmap(null);
        return result;
    }

    private static PointF mid(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }
}
