/*
 * Answers named landmark subsets by index, building new lists that share the FacePoint objects
 * from points; the cheek ovals are new points. Short landmark lists are tolerated: range stops at
 * the list's end, and blushRegion and whitenRegion return empty lists below 68 and 27 points.
 */
package beauty.face.eye.tools;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of one face, cut from its 68 landmarks. bounds is the face box given as
 * {left, top, right, bottom}; when that box is empty it is the box around the landmarks.
 */
public class FaceRegions {
    /** Points on each cheek outline returned by blushRegion. */
    public static final int CHEEK_POINTS = 16;

    public List<FacePoint> points;
    public Rect bounds;

    public FaceRegions(List<FacePoint> points, int[] box) {
        this.points = points;
        bounds = new Rect();
        // A null or short box leaves bounds at all zeros, which isEmpty reports as empty, so the
        // landmark box is used instead.
        if (box != null && box.length >= 4) {
            bounds.set(box[0], box[1], box[2], box[3]);
        }
        if (bounds.isEmpty() && !points.isEmpty()) {
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (FacePoint p : points) {
                left = Math.min(left, p.point.x);
                top = Math.min(top, p.point.y);
                right = Math.max(right, p.point.x);
                bottom = Math.max(bottom, p.point.y);
            }
            // floor and ceil round outward so every landmark lies inside bounds; with no points
            // and no box, bounds stays empty.
            bounds.set((int) Math.floor(left), (int) Math.floor(top), (int) Math.ceil(right), (int) Math.ceil(bottom));
        }
    }

    /** Points 36-41. */
    public List<FacePoint> leftEye() {
        return range(36, 41);
    }

    /** Points 42-47. */
    public List<FacePoint> rightEye() {
        return range(42, 47);
    }

    /** Points 48-59, the outer edge of the lips. */
    public List<FacePoint> lips() {
        return range(48, 59);
    }

    /**
     * Both cheeks: an oval of CHEEK_POINTS points on the left cheek (between jaw point 2, nose
     * point 31 and the lower lid point 41), then one on the right cheek (points 14, 35, 46).
     */
    public List<FacePoint> blushRegion() {
        List<FacePoint> cheeks = new ArrayList<>();
        if (points.size() < 68) {
            return cheeks;
        }
        // The result holds 32 points: the first 16 outline the left cheek, the next 16 the right.
        cheeks.addAll(cheek(2, 31, 41));
        cheeks.addAll(cheek(14, 35, 46));
        return cheeks;
    }

    /** The face outline: the jaw (0-16), then the brows back from 26 to 17. */
    public List<FacePoint> whitenRegion() {
        List<FacePoint> outline = new ArrayList<>();
        if (points.size() < 27) {
            return outline;
        }
        outline.addAll(range(0, 16));
        // Brows run back from 26 so the 27 points go round the face without the outline crossing
        // itself.
        for (int i = 26; i >= 17; i--) {
            outline.add(points.get(i));
        }
        return outline;
    }

    private List<FacePoint> cheek(int jaw, int nose, int lid) {
        PointF a = points.get(jaw).point, b = points.get(nose).point, c = points.get(lid).point;
        float cx = (a.x + b.x + c.x) / 3f, cy = (a.y + b.y + c.y) / 3f;
        // The radii depend only on the horizontal jaw-to-nose gap: a jaw point at x 100 and a nose
        // point at x 200 give rx 35 and ry 24.5.
        float rx = Math.abs(b.x - a.x) * 0.35f, ry = rx * 0.7f;
        List<FacePoint> oval = new ArrayList<>();
        for (int i = 0; i < CHEEK_POINTS; i++) {
            double angle = 2 * Math.PI * i / CHEEK_POINTS;
            // Every oval point carries the jaw index, not a landmark of its own.
            oval.add(new FacePoint(new PointF(cx + (float) (rx * Math.cos(angle)), cy + (float) (ry * Math.sin(angle))), jaw));
        }
        return oval;
    }

    private List<FacePoint> range(int from, int to) {
        List<FacePoint> part = new ArrayList<>();
        // Stops at the list's end, so the result may be shorter than to - from + 1, or empty.
        for (int i = from; i <= to && i < points.size(); i++) {
            part.add(points.get(i));
        }
        return part;
    }
}
