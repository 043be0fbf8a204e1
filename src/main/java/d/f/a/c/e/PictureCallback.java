package d.f.a.c.e;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;

import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera;

/**
 * Receives the JPEG of a capture: decodes it into the activity's lastBitmap and saves it and
 * opens the preview, or first asks for storage (request 110, which saves once granted).
 */
public class PictureCallback implements Camera.PictureCallback {

    public final makeup_Act_Camera activity;

    public PictureCallback(makeup_Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // decodeByteArray returns null for bytes it cannot decode, so missing data and bad data
        // end in the same branch.
        activity.lastBitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (activity.lastBitmap == null) {
            // no picture came back: the same as a failed capture
            activity.showToast("There is some problem in capturing the image, try again");
            // Finishing and then starting the activity's own intent reopens the camera screen
            // fresh.
            activity.finish();
            activity.startActivity(activity.getIntent());
            return;
        }
        if (activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.saveAndPreview(activity.lastBitmap);
        } else {
            // lastBitmap stays set, so the picture can be saved when the permission result for
            // request 110 arrives.
            ActivityCompat.requestPermissions(activity,
 new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }
    }
}
