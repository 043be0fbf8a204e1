// Stand-in for dlib's face landmark detector (com.tzutalin.dlib), not rebuilt: it reads no model and
// finds no real face. detect() always answers one face: the 68 points of the iBUG layout (jaw 0-16,
// brows 17-26, nose 27-35, eyes 36-47, mouth 48-67) of an average face, scaled into a square box of
// 60% of the bitmap's shorter side, centred in the bitmap.
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class FaceDet {
    /** Average face in the unit box, x then y for each of the 68 points. */
    private static final float[] MEAN_FACE = {
            // jaw 0-16
            0.00f, 0.25f, 0.01f, 0.37f, 0.03f, 0.49f, 0.06f, 0.61f, 0.11f, 0.72f, 0.18f, 0.82f,
            0.27f, 0.90f, 0.38f, 0.96f, 0.50f, 0.98f, 0.62f, 0.96f, 0.73f, 0.90f, 0.82f, 0.82f,
            0.89f, 0.72f, 0.94f, 0.61f, 0.97f, 0.49f, 0.99f, 0.37f, 1.00f, 0.25f,
            // brows 17-21, 22-26
            0.08f, 0.15f, 0.15f, 0.09f, 0.23f, 0.08f, 0.31f, 0.09f, 0.39f, 0.12f,
            0.61f, 0.12f, 0.69f, 0.09f, 0.77f, 0.08f, 0.85f, 0.09f, 0.92f, 0.15f,
            // nose bridge 27-30, nostrils 31-35
            0.50f, 0.22f, 0.50f, 0.31f, 0.50f, 0.40f, 0.50f, 0.49f,
            0.41f, 0.55f, 0.45f, 0.57f, 0.50f, 0.58f, 0.55f, 0.57f, 0.59f, 0.55f,
            // eyes 36-41, 42-47
            0.17f, 0.25f, 0.22f, 0.22f, 0.28f, 0.22f, 0.34f, 0.26f, 0.28f, 0.28f, 0.22f, 0.28f,
            0.66f, 0.26f, 0.72f, 0.22f, 0.78f, 0.22f, 0.83f, 0.25f, 0.78f, 0.28f, 0.72f, 0.28f,
            // outer lips 48-59
            0.33f, 0.72f, 0.39f, 0.68f, 0.45f, 0.66f, 0.50f, 0.67f, 0.55f, 0.66f, 0.61f, 0.68f,
            0.67f, 0.72f, 0.61f, 0.78f, 0.55f, 0.80f, 0.50f, 0.81f, 0.45f, 0.80f, 0.39f, 0.78f,
            // inner lips 60-67
            0.36f, 0.72f, 0.45f, 0.70f, 0.50f, 0.70f, 0.55f, 0.70f, 0.64f, 0.72f, 0.55f, 0.74f,
            0.50f, 0.75f, 0.45f, 0.74f,
    };

    public final String landmarkModelPath;

    public FaceDet(String landmarkModelPath) {
        this.landmarkModelPath = landmarkModelPath;
    }

    /**
     * This stub never reads the model at landmarkModelPath. It always returns exactly one face
     * with fixed average landmarks, whatever the bitmap shows. dlib's detector loads the model and
     * returns only the faces it finds, which may be none.
     */
    public List<VisionDetRet> detect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float side = Math.min(width, height) * 0.6f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        ArrayList<Point> points = new ArrayList<Point>();
        for (int i = 0; i < MEAN_FACE.length; i += 2) {
            points.add(new Point(Math.round(left + MEAN_FACE[i] * side), Math.round(top + MEAN_FACE[i + 1] * side)));
        }
        List<VisionDetRet> faces = new ArrayList<VisionDetRet>();
        faces.add(new VisionDetRet(points));
        return faces;
    }
}
