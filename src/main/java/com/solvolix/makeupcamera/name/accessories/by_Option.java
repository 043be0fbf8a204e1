/*
 * Start screen that leads into the makeup, beauty, camera and saved-creations flows and hands the
 * chosen picture to the crop screen through static fields. Each flow button first checks runtime
 * permissions. It then sets the static mode flags and starts a gallery pick (request 1), a camera
 * capture (request 101) or the creations screen. Results come back through onActivityResult. A
 * request 291 result goes to the image downloader, whose callbacks post runnables to the UI thread
 * that decode the file or show a toast. Pressing back deletes the app's working folder and its
 * media-store rows before leaving.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.activities.makeup_by_MyCreationActivity;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;
import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera_Preview;

import common.makeup.util.data.BitmapStore;
import common.makeup.util.files.AppPaths;
import common.makeup.util.ui.helpers.DoneClickListener;
import common.makeup.util.ui.helpers.LaterClickListener;
import lib.media.util.scan.helper.MediaScanHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class by_Option extends AppCompatActivity implements lib.chooser.api.image.DownloadListener {
    /**
     * Set by Beauty and cleared by Makeup and BeautyCamera, which between them also set makeupMode
     * and cameraFlag, so exactly one of the three flags is true after any entry point runs.
     */
    public static boolean beautyMode;
    /**
     * Picture handed to the crop screen. It is filled from the gallery pick, the camera's "data"
     * extra or a decoded downloader file, each time just before makeup_CropActivity is started.
     */
    public static Bitmap bitmap;
    public static boolean makeupMode;
    /**
     * Content URI of the last gallery pick returned under request code 1.
     */
    public static Uri pickedImageUri;
    public static Toast toast;
    public GGInterstitialAd interstitialAd;
    public Context context;
    /**
     * Path from the last downloader result. ImageErrorRunnable reads it to choose its message, so
     * a null here gives "Please select the image".
     */
    public String imagePath;
    public ProgressDialog progressDialog;
    /**
     * Created on the first request 291 result and reused afterwards, with this activity as its
     * listener.
     */
    public lib.chooser.api.image.ImageDownloader picker;
    public int sdkVersion;

    @Override
    public void onDownloadError(String message) {
        // The downloader's message is not used. Posting through runOnUiThread keeps the dialog
        // dismissal and the toast on the UI thread, whatever thread calls this.
        runOnUiThread(new ImageErrorRunnable());
    }

    @Override
    public void onDownloadProgress(lib.chooser.api.image.DownloadError progress) {
    }

    @Override
    public void onDownloadResult(lib.chooser.api.image.DownloadResult chosenImage) {
        try {
            // Any exception from dismiss, such as a null dialog, is dropped so the result is still
            // handled.
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        imagePath = chosenImage.filePath;
        // A null path gets a format toast. A path ending in ".gif" or ".GIF" goes to
        // UnsupportedFormatRunnable, while other casings such as ".Gif" fall into the bounds
        // check. Everything else is probed by decoding only its bounds.
        if (imagePath == null) {
            runOnUiThread(new UnsupportedFormatToastRunnable());
        } else if (!imagePath.endsWith(".GIF") && !imagePath.endsWith(".gif")) {
            // only read the image bounds to check that the file is a decodable image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                FileInputStream in = new FileInputStream(imagePath);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
            // Both sizes stay 0 when the stream could not be opened or the bounds decode failed,
            // and then the method ends without loading anything. A 1080x720 JPEG gives outWidth
            // 1080 and outHeight 720, so it is posted for loading.
            if (!(options.outWidth == 0 || options.outHeight == 0)) {
                runOnUiThread(new PickedImageLoader(imagePath));
            }
        } else {
            runOnUiThread(new UnsupportedFormatRunnable());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Request 1 is the gallery pick from Beauty or Makeup. The URI is decoded at full size
            // through the content resolver and kept in both BitmapStore and this class's static
            // field.
            if (requestCode == 1) {

                pickedImageUri = intent.getData();
                // The crop screen opens only with the picture loaded; otherwise the user is told.
                try {
                    BitmapStore.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImageUri);
                    bitmap = BitmapStore.bitmap;
                    startActivity(new Intent(this, makeup_CropActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Image not supported");
                }

            }
        }
        // Request 101 is the capture from BeautyCamera, checked without looking at resultCode. Any
        // exception is dropped and the crop screen is then not opened; a cancelled capture that
        // returns a null intent is one example.
        if (requestCode == 101) {
            try {
                bitmap = (Bitmap) intent.getExtras().get("data");
                startActivity(new Intent(this, makeup_CropActivity.class));
            } catch (Exception e) {

            }

        }


        // The downloader turns this result into a file and reports back through onDownloadResult
        // or onDownloadError.
        if (resultCode == RESULT_OK && requestCode == 291) {
            if (this.picker == null) {
                this.picker = new lib.chooser.api.image.ImageDownloader(this, 0, true);
                // The listener must be set before handleResult, because it routes the outcome back
                // to this activity's callbacks.
                this.picker.listener = this;
                this.picker.outputPath = null;
            }
            // The dialog is shown before the result is handed over. It is dismissed in
            // onDownloadResult or in ImageErrorRunnable.
            this.progressDialog = new ProgressDialog(this.context, android.R.style.Theme_Holo_Light_Dialog);
            this.progressDialog.setTitle("Photo Selection");
            this.progressDialog.setMessage("Please wait...");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.picker.handleResult(requestCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The working folder is cleared before default back handling runs, while the activity and
        // its content resolver are still usable.
        deleteMediaRecursively(new File(AppPaths.folderPath));
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. For example, a request for storage and camera where
        // only the camera is refused does not show the dialog.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Full-screen, no-title dialog using the best_dialog_permission layout. Tapping
            // outside it does not close it, so the user must use one of the two buttons.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // The transparent background set below lets the custom layout's own shape show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.best_dialog_permission);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.btnLater).setOnClickListener(new LaterClickListener(this, dialog));
            dialog.findViewById(R.id.btnDone).setOnClickListener(new DoneClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Depth-first. The recursive call removes each child from disk, including its own contents.
     * The query that follows then removes the child's media-store row, or rescans the path when no
     * row exists, so the index matches the disk.
     */
    public void deleteMediaRecursively(File file) {
        // Stored because the scan helper takes the SDK level as an argument.
        this.sdkVersion = Build.VERSION.SDK_INT;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteMediaRecursively(child);
                String path = child.getPath();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = getContentResolver();
                // remove the entry from the media store if it is indexed, otherwise delete the file directly
                Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data = ?", new String[]{path}, null);
                if (cursor.moveToFirst()) {
                    // Appending the row's _id to the images content URI deletes exactly that
                    // entry.
                    contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
                } else {
                    new File(path).delete();
                    new MediaScanHelper(getApplicationContext()).scanFile(this, path, this.sdkVersion);
                }
                // Closed on both branches, so each loop pass releases its cursor.
                cursor.close();
            }
        }
        // Runs for files and directories alike. A directory is empty by now because every child
        // was deleted above, and File.delete cannot remove a non-empty one.
        file.delete();
    }

    /**
     * Shares request code 1 with Makeup. The two entry points differ only in which static flag is
     * set. Each entry point clears the other modes, so a pick the user backed out of does not
     * open its screen too when the crop screen's Done runs.
     */
    public void Beauty(View view) {
        if (checkPermissions()) {
            beautyMode = true;
            makeupMode = makeup_Act_Camera_Preview.cameraFlag = false;
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    /**
     * Camera counterpart of Beauty and Makeup. The capture result comes back under code 101 and is
     * read in onActivityResult.
     */
    public void BeautyCamera(View view) {
        if (checkPermissions()) {
            makeup_Act_Camera_Preview.cameraFlag = true;
            beautyMode = makeupMode = false;
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 101);
        }
    }

    public void Creation(View view) {
        if (checkPermissions()) {
            // Opens the creations screen without waiting for a result.
            startActivity(new Intent(this, makeup_by_MyCreationActivity.class));
            if (interstitialAd.g()) {
                interstitialAd.j();
            }
        }
    }

    /**
     * Mirror of Beauty, with makeupMode as the flag that is raised.
     */
    public void Makeup(View view) {
        if (checkPermissions()) {
            makeupMode = true;
            beautyMode = makeup_Act_Camera_Preview.cameraFlag = false;
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView, so the layout is first shown without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.best_activity_slash2);
        GGAdview mAdview = findViewById(R.id.ggAdView);
        // AdListener only writes log lines, so nothing on this screen reacts to banner events.
        mAdview.k(new AdListener());

        // Created here so Creation can use it. Every callback in the listener below only writes a
        // log line.
        interstitialAd = new GGInterstitialAd(by_Option.this, "YOUR_AD_UNIT_ID");
        interstitialAd.i(new d.e.b.f.a.a_2() {
            @Override
            public void i() {
                Log.d("GGADS", "Ad Loaded");
            }

            @Override
            public void f() {
                Log.d("GGADS", "Ad Closed");
            }

            @Override
            public void g() {
                Log.d("GGADS", "Ad Opened");
            }

            @Override
            public void h() {
                Log.d("GGADS", "Ad Left Application");
            }

            @Override
            public void a(d.e.b.d.i.a_2 adError) {
                Log.d("GGADS", "Ad Load Failed " + adError);
            }
        });

        // Kept so the progress dialog and PickedImageLoader can use the activity as their Context.
        this.context = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AppPaths.dpToPx(this, 4);
        AppPaths.dpToPx(this, 109);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        AppPaths.dpToPx(this, 4);
        AppPaths.dpToPx(this, 109);
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        RelativeLayout mainOptionCamera = findViewById(R.id.mainOptionCamera);

        RelativeLayout mainOptionBeautys = findViewById(R.id.mainOptionBeautys);
        RelativeLayout mainOPtionMakeup = findViewById(R.id.mainOPtionMakeup);
        RelativeLayout linMyCreation = findViewById(R.id.linMyCreation);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true at once. Otherwise it
     * asks only for the missing permissions under code 555 and returns false, and the caller does
     * nothing until the user taps again. If only CAMERA is denied, missing is [CAMERA] and the
     * request asks for that one.
     */
    public final boolean checkPermissions() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int wallpaper = ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER);
        ArrayList<String> missing = new ArrayList<>();
        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (wallpaper != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.SET_WALLPAPER);
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The answer arrives in onRequestPermissionsResult, which shows the permission dialog on a
        // refusal.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 555);
        return false;
    }

    /**
     * Cancels the previous toast first, so repeated messages replace each other instead of
     * queueing. The toast is static, so this is shared across instances.
     */
    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding on to this activity.
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Closes the progress dialog and shows a toast chosen from imagePath, not from the
     * downloader's error text.
     */
    public class ImageErrorRunnable implements Runnable {
        public ImageErrorRunnable() {
        }

        @Override
        public void run() {
            // The dialog is null if no request 291 result created it. The resulting exception is
            // dropped so the toast still shows.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            String message;
            if (imagePath == null) {
                message = "Please select the image";
            } else {
                message = "Image not supported";
            }
            showToast(message);
        }
    }

    /** Decodes the picked file into the shared bitmap and opens the crop screen. */
    public class PickedImageLoader implements Runnable {
        /**
         * Copied when the runnable is posted, so a later result that changes imagePath does not
         * change what this instance decodes.
         */
        public final String path;

        public PickedImageLoader(String path) {
            this.path = path;

        }

        @Override
        public void run() {
            // Decodes at full size. The earlier bounds check only showed that the file is a
            // readable image.
            bitmap = BitmapFactory.decodeFile(this.path);
            startActivity(new Intent(context, makeup_CropActivity.class));
        }
    }

    /**
     * Posted for paths ending in .gif or .GIF.
     */
    public class UnsupportedFormatRunnable implements Runnable {
        public UnsupportedFormatRunnable() {
        }

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    /**
     * Posted when the downloader result carries no file path.
     */
    public class UnsupportedFormatToastRunnable implements Runnable {
        public UnsupportedFormatToastRunnable() {
        }

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    /**
     * Banner listener passed to the ad view in onCreate. Each callback only writes a log line
     * under the GGADS tag.
     */
    public class AdListener implements d.e.b.d.h.a_2 {
        @Override
        public void i() {
            Log.d("GGADS", "Ad Loaded");
        }

        @Override
        public void c() {
            Log.d("GGADS", "Ad Ready for refresh");
        }

        @Override
        public void b() {
            Log.d("GGADS", "Uii Opened");
        }

        @Override
        public void d() {
            Log.d("GGADS", "Uii closed");
        }

        @Override
        public void a(d.e.b.d.i.a_2 adError) {
            Log.d("GGADS", "Ad Load Failed " + adError);
        }
    }
}
