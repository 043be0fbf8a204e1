/*
 * Runnable that, when run, asks the makeup_Act_Camera given at construction to show the fixed
 * message "Image not supported" through its showToast method.
 */
package d.f.a.c.e;

import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera;

/**
 * Tells the user that the picked file (a GIF) cannot be used.
 */
public class UnsupportedImageTask implements Runnable {

    public final makeup_Act_Camera activity;

    public UnsupportedImageTask(makeup_Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("Image not supported");
    }
}
