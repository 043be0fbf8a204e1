// Stand-in for GPUImage's view (GPUImageView), on the CPU: shows its picture drawn through the
// filter; b_2 saves that filtered picture as a JPEG and reports to an a_2 listener.
package f.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class m1 extends ImageView {

    public final f.a.a.a.a.a_2 gpuImage;

    public m1(Context context) {
        this(context, null);
    }

    public m1(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new f.a.a.a.a.a_2(context);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.e = bitmap;
        gpuImage.b.f(bitmap, false);
        requestRender();
    }

    public void setFilter(v filter) {
        gpuImage.c(filter);
        requestRender();
    }

    /** Shows the picture drawn through the current filter. */
    public void requestRender() {
        gpuImage.b();
        if (gpuImage.e != null) {
            setImageBitmap(gpuImage.a(gpuImage.e));
        }
    }

    /** Told when a saved picture is written. */
    public interface a_2 {
        default void a(Uri uri) {
        }
    }

    /** Writes the shown (filtered) picture as a JPEG to external storage/folder/file. */
    public class b_2 extends AsyncTask<Void, Void, Uri> {

        public final String folderName;
        public final String fileName;
        public final a_2 listener;
        private final Bitmap picture;

        public b_2(String folderName, String fileName, a_2 listener) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.listener = listener;
            picture = gpuImage.e == null ? null : gpuImage.a(gpuImage.e);
        }

        @Override
        protected Uri doInBackground(Void... params) {
            if (picture == null) {
                return null;
            }
            // Writes under the external storage root. GPUImage's save task writes under the public
            // Pictures folder.
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            folder.mkdirs();
            File file = new File(folder, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e("m1", "saving " + file + " failed", e);
                return null;
            }
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, null);
            return Uri.fromFile(file);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            if (uri != null && listener != null) {
                listener.a(uri);
            }
        }
    }
}
