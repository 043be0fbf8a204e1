/*
 * Works out preview rotation for the legacy android.hardware.Camera API; features is built once
 * per provider.
 */
package d.f.a.c.e;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Camera settings of the selfie camera screen.
 */
public class CameraConfigProvider {

    public final CameraFeatures features;

    public CameraConfigProvider(Activity activity) {
        features = new CameraFeatures();
    }

    /**
     * Degrees to give Camera.setDisplayOrientation so that the preview stands upright for the
     * activity's current display rotation; the front camera's preview is mirrored, so its angle
     * is counted the other way.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Display rotation in degrees; ROTATION_0 and any other value stay 0.
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor 270 with the display at 90 gives (360 - 0) % 360 = 0, since
            // the outer modulo turns 360 into 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back example: sensor 90 with the display upright gives 90; adding 360 before the modulo
        // keeps the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }
}
