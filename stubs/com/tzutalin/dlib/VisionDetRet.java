// Stand-in for dlib's detection result (com.tzutalin.dlib): the face's landmark points.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * Holds only the landmarks in this stub; dlib's result also carries a bounding box, a label and a
 * confidence.
 */
public final class VisionDetRet {
    /** The 68 face landmarks, in bitmap pixels. */
    public final ArrayList<Point> a;

    public VisionDetRet(ArrayList<Point> landmarks) {
        this.a = landmarks;
    }
}
