/*
 * A Runnable that, when run, shows a fixed toast through the camera activity's showToast.
 */
package d.f.a.c.e;

import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera;

/**
 * Tells the user that the gallery gave no picture.
 */
public class ImageNotSelectedTask implements Runnable {

    public final makeup_Act_Camera activity;

    public ImageNotSelectedTask(makeup_Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("Please select the image");
    }
}
