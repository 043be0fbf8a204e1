// Stand-in for GPUImage (obfuscated library name), on the CPU: b renderer, c surface view, d
// filter, e picture; a(bitmap) returns a filtered copy; d(camera) starts a camera's preview, whose
// frames are not drawn here.
package f.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.IOException;

public class a_2 {

    public final Context a;
    public z0 b;
    public GLSurfaceView c;
    public v d;
    public Bitmap e;

    public a_2(Context context) {
        a = context;
        d = new v();
        b = new z0(d);
    }

    /** Asks for a new frame: the renderer runs its queued tasks and the surface redraws. */
    public void b() {
        // Runs the queued tasks at once, on the calling thread. GPUImage's renderer runs them on
        // its GL thread when it next draws a frame.
        b.runPending();
        if (c != null) {
            c.requestRender();
        }
    }

    /** Sets the filter used from the next frame on. */
    public void c(v filter) {
        d = filter;
        b.e(new x0(b, filter));
        b();
    }

    /** A copy of bitmap drawn through the current filter (unfiltered when there is none). */
    public Bitmap a(Bitmap bitmap) {
        if (d == null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return d.apply(bitmap);
    }

    /** Gives the camera a preview texture and starts its preview. */
    public void d(Camera camera) {
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        camera.startPreview();
    }
}
