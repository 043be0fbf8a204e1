// Stand-in for GPUImage's renderer (GPUImageRenderer): no GL drawing; it keeps the picture and
// the filter, and runs its queued tasks when asked to draw.
package f.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.ArrayDeque;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class z0 implements GLSurfaceView.Renderer {

    public v filter;
    public Bitmap bitmap;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public z0(v filter) {
        this.filter = filter;
    }

    /** Queues a task to run before the next draw. */
    public void e(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    /** Sets the picture to draw; the flag (recycle the old one) does not matter on the CPU. */
    public void f(Bitmap bitmap, boolean recycle) {
        // Sets the picture at once. GPUImage's renderer queues the upload to run before its next
        // draw.
        this.bitmap = bitmap;
    }

    /** Runs the queued tasks, as a draw does. */
    public void runPending() {
        while (true) {
            Runnable task;
            synchronized (pending) {
                task = pending.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        runPending();
    }
}
