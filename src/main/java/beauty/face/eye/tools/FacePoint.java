/*
 * Wraps a landmark position with its index and offers static geometry over lists of landmarks: the
 * centre and width of a set, and two derived outlines built by pushing points away from the
 * centre. The derived lists hold new FacePoint objects with new PointF positions, so the input
 * landmarks are never changed. Each new point keeps the index of the landmark it came from.
 */
package beauty.face.eye.tools;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One face landmark: its position in the picture and its index in the 68-point layout (jaw 0-16,
 * brows 17-26, nose 27-35, eyes 36-47, mouth 48-67).
 */
public class FacePoint {
    public PointF point;
    public int index;

    public FacePoint(PointF point, int index) {
        this.point = point;
        this.index = index;
    }

    /**
     * The eye outline (six points: outer corner, upper lid, inner corner, lower lid) pushed away
     * from the eye's centre by outward pixels. When withUnderEye is set, the lower lid (and the
     * corners) also go down by below pixels, so the region takes in the skin under the eye.
     */
    public static List<FacePoint> brightenRegion(List<FacePoint> eye, int outward, int below, boolean withUnderEye) {
        PointF center = centerOf(eye);
        List<FacePoint> region = new ArrayList<>();
        for (int i = 0; i < eye.size(); i++) {
            PointF moved = pushOut(eye.get(i).point, center, outward);
            // Indices 0, 3, 4 and 5 also drop by below, while the upper lid at 1 and 2 only moves
            // out.
            if (withUnderEye && (i == 0 || i >= 3)) {
                moved.y += below;
            }
            region.add(new FacePoint(moved, eye.get(i).index));
        }
        return region;
    }

    /**
     * The band under the eye: the lower lid from corner to corner, pushed away from the eye by
     * outward pixels, then the same line moved down by below pixels, walked back. The points go
     * round the band in order.
     */
    public static List<FacePoint> darkCircleRegion(List<FacePoint> eye, int outward, int below) {
        PointF center = centerOf(eye);
        List<FacePoint> lid = new ArrayList<>();
        // The order 0, 5, 4, 3 runs from the outer corner along the lower lid to the inner corner;
        // a shorter list is used as it stands.
        if (eye.size() >= 6) {
            lid.add(eye.get(0));
            lid.add(eye.get(5));
            lid.add(eye.get(4));
            lid.add(eye.get(3));
        } else {
            lid.addAll(eye);
        }
        List<FacePoint> band = new ArrayList<>();
        for (FacePoint p : lid) {
            band.add(new FacePoint(pushOut(p.point, center, outward), p.index));
        }
        // Walking back closes the band without crossing: a 6-point eye gives 4 top points one way
        // and 4 lowered copies the other way, 8 in all.
        for (int i = lid.size() - 1; i >= 0; i--) {
            PointF low = new PointF(band.get(i).point.x, band.get(i).point.y + below);
            band.add(new FacePoint(low, lid.get(i).index));
        }
        return band;
    }

    public static PointF centerOf(List<FacePoint> points) {
        PointF center = new PointF();
        for (FacePoint p : points) {
            // Dividing each term keeps the running sum at the mean; an empty list returns (0, 0)
            // because the loop never runs.
            center.x += p.point.x / points.size();
            center.y += p.point.y / points.size();
        }
        return center;
    }

    public static float widthOf(List<FacePoint> points) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (FacePoint p : points) {
            min = Math.min(min, p.point.x);
            max = Math.max(max, p.point.x);
        }
        // Without the empty check the result would be -Float.MAX_VALUE - Float.MAX_VALUE, which is
        // negative infinity.
        return points.isEmpty() ? 0 : max - min;
    }

    private static PointF pushOut(PointF p, PointF center, float by) {
        float dx = p.x - center.x, dy = p.y - center.y;
        float length = (float) Math.hypot(dx, dy);
        // A point at the centre has no direction, so it is copied unmoved rather than divided by a
        // zero length.
        if (length == 0) {
            return new PointF(p.x, p.y);
        }
        // Example: a point 10 pixels left of the centre, pushed by 5, ends 15 pixels left of it.
        return new PointF(p.x + dx / length * by, p.y + dy / length * by);
    }
}
