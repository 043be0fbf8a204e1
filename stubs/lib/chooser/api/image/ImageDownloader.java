// Stand-in for an image chooser library (obfuscated name d.h.a.a.e_2): start() asks the gallery
// for a picture; handleResult() copies the picked content into the output folder, off the main
// thread, and tells the listener the copy's path.
package lib.chooser.api.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageDownloader {

    public final Activity activity;
    public final int requestCode;
    public DownloadListener listener;
    /** Folder the picked pictures are copied to. */
    public String outputPath;
    public boolean enabled;

    public ImageDownloader(Activity activity, int requestCode, boolean enabled) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.enabled = enabled;
    }

    /** Sends the gallery pick for requestCode; returns the output folder. */
    public String start() {
        if (outputPath == null) {
            outputPath = defaultFolder();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
        return outputPath;
    }

    /** Copies the picture the gallery returned (content:// or file://) and calls the listener. */
    public void handleResult(int code, Intent data) {
        final Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            listener.onDownloadError("No picture was returned for request " + code);
            return;
        }
        if (outputPath == null) {
            outputPath = defaultFolder();
        }
        new CopyTask(uri).execute();
    }

    private String defaultFolder() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    private String fileName(Uri uri, ContentResolver resolver) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            name = "picked";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.indexOf('.') < 0) {
            String type = resolver.getType(uri);
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = name + "." + (ext == null ? "jpg" : ext);
        }
        return System.currentTimeMillis() + "_" + name;
    }

    private class CopyTask extends AsyncTask<Void, Void, Void> {
        private final Uri uri;

        CopyTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ContentResolver resolver = activity.getContentResolver();
            File dir = new File(outputPath);
            dir.mkdirs();
            File out = new File(dir, fileName(uri, resolver));
            try (InputStream in = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                out.delete();
                listener.onDownloadError(String.valueOf(e.getMessage()));
                return null;
            }
            listener.onDownloadResult(new DownloadResult(out.getAbsolutePath()));
            return null;
        }
    }
}
