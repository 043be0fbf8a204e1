/*
 * Checks camera ids against the count reported by the legacy Camera API.
 */
package d.f.a.c.e;

import android.hardware.Camera;

/**
 * What the device's cameras offer.
 */
public class CameraFeatures {

    /** Whether the device has a camera with this id. */
    public boolean supports(int id) {
        return id >= 0 && id < Camera.getNumberOfCameras();
    }
}
