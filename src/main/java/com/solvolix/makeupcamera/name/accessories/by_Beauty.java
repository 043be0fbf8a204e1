/*
 * Serves as the hub of the beauty editor. It loads the image saved at ImageStore.lastSavedPath,
 * shows by_Option.bitmap, and runs dlib face landmark detection as a background task. The detected
 * points go into the static landmarks list and into eye, blush and whiten region lists built by
 * FaceRegions. Each tool row hides the other panels and starts a tool activity for a result,
 * passing imagePath. A result whose code matches a request code replaces the working bitmap with
 * the image at the returned URI. Done opens the filter screen with the same path. Back frees the
 * bitmap, deletes the temp folder and returns to by_Option.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;
import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import app.common.image.store.ImageStore;
import common.makeup.util.files.AppPaths;
import lib.media.util.bitmap.BitmapLoader;
import beauty.face.eye.tools.FacePoint;
import beauty.face.eye.tools.FaceRegions;
import lib.media.util.scan.helper.MediaScanHelper;

import e.a.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class by_Beauty extends Activity implements View.OnClickListener {

    public Context context;

    /**
     * The bitmap that face detection runs on, loaded from imagePath at screen width; tool results
     * replace it and back recycles it.
     */
    public Bitmap bitmap;
    public by_Beauty() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Where the landmark model file lives in app storage; it is set at the start of each
     * detection, before copyLandmarkModel writes to it.
     */
    public String shapeDataPath;
    /**
     * Static, so other screens share it; onCreate makes a new list, detection appends to it and
     * back clears it.
     */
    public static List<FacePoint> landmarks;
    public List<FacePoint> leftEyeRegions, rightEyeRegions;
    public List<FacePoint> whitenRegions;
    public List<FacePoint> blushRegions;
    /**
     * One panel per tool row; onClick makes exactly one of them visible.
     */
    public View colorPanel,eyePanel,blushPanel,foundationPanel, whitenPanel, blurPanel;
    public ImageView mainImageView;
    public GGInterstitialAd interstitialAd;
    public ImageView colorView,eyeView, blushView,foundationView, blurView,whitenView,blemishView;
    public LinearLayout colorLayout,eyeLayout,blushLayout,foundationLayout, whitenLayout, doneLayout,blemishLayout,blurLayout;
    /**
     * Copied from faceBounds for each detected face.
     */
    public static Rect faceRect;
    /**
     * onActivityResult compares the result code, not the request code, against these five values;
     * lip colour, blush and foundation all share 200.
     */
    public int eyeRequestCode =100;
    public int lipRequestCode =200;
    public int blemishRequestCode =300;
    public int blurRequestCode =400;
    public int whitenRequestCode =500;
    /**
     * Holds left, top, right and bottom in that order, as copied into faceRect; detection sets all
     * four to 0 for every face.
     */
    public static int[] faceBounds;
    /**
     * This path is passed to every tool and to the filter screen. It starts as
     * ImageStore.lastSavedPath and becomes the returned URI's path after a tool result.
     */
    public String imagePath;
    public int sdkVersion;

    /**
     * Empties a folder depth first and then deletes it. A child with a MediaStore row for its path
     * is removed through the content resolver, so the gallery index drops it too. Any other child
     * is deleted directly and its path is scanned again. For a plain file, the loop is skipped and
     * only the final delete runs.
     */
    public void deleteRecursively(File file) {
        sdkVersion = Build.VERSION.SDK_INT;

        if (file.isDirectory())
            for (File child : file.listFiles()) {

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Recursing before the lookup empties a subfolder first, so its own delete at the
                // end of that call can succeed.
                deleteRecursively(child);
                final String path = child.getPath();
                ContentResolver contentResolver = getContentResolver();
                // Matches the row whose DATA column equals the exact file path and fetches only
                // its _ID.
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null);
                if (cursor.moveToFirst()) {
                    // We found the ID. Deleting the item via the content provider will also remove the file
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    contentResolver.delete(deleteUri, null, null);
                } else {
                    // File not found in media store DB

                    File fileToDelete = new File(path);
                    fileToDelete.delete();
                    MediaScanHelper mediaScanHelper = new MediaScanHelper(getApplicationContext());
                    // Scanning the now missing path again lets the media store drop any entry it
                    // still holds.
                    mediaScanHelper.scanFile(by_Beauty.this,path, sdkVersion);
                }
                cursor.close();
            }
        // Runs after the loop, when a folder is already empty, since File.delete does not remove a
        // folder that still has entries.
        file.delete();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case shows only its own panel, clears the tint on every tool icon and starts its
        // tool for a result with imagePath. Lip colour, blush and foundation all open
        // by_Beauty_Lip under lipRequestCode and differ only in the EffectType sent as the
        // isBlushChecked extra.
        switch (v.getId()) {

            case R.id.linMainEye:

                colorPanel.setVisibility(View.GONE);
                eyePanel.setVisibility(View.VISIBLE);
                blushPanel.setVisibility(View.GONE);
                foundationPanel.setVisibility(View.GONE);
                whitenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_Eye.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, eyeRequestCode);

                break;
            case R.id.linMainColor:

                colorPanel.setVisibility(View.VISIBLE);
                eyePanel.setVisibility(View.GONE);
                blushPanel.setVisibility(View.GONE);
                foundationPanel.setVisibility(View.GONE);
                whitenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", EffectType.LIPCOLOR);
                startActivityForResult(intent, lipRequestCode);
                break;

            case R.id.linMainBlush:

                colorPanel.setVisibility(View.GONE);
                eyePanel.setVisibility(View.GONE);
                blushPanel.setVisibility(View.VISIBLE);
                foundationPanel.setVisibility(View.GONE);
                whitenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", EffectType.BLUSH);
                startActivityForResult(intent, lipRequestCode);
                break;
            case R.id.linMainFoundation:

                colorPanel.setVisibility(View.GONE);
                eyePanel.setVisibility(View.GONE);
                blushPanel.setVisibility(View.GONE);
                foundationPanel.setVisibility(View.VISIBLE);
                whitenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_Lip.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("isBlushChecked", EffectType.FOUNDATION);
                startActivityForResult(intent, lipRequestCode);
                break;

            case R.id.linMainWhiten:

                colorPanel.setVisibility(View.GONE);
                eyePanel.setVisibility(View.GONE);
                blushPanel.setVisibility(View.GONE);
                foundationPanel.setVisibility(View.GONE);
                whitenPanel.setVisibility(View.VISIBLE);
                blurPanel.setVisibility(View.GONE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_White.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, whitenRequestCode);
                break;

            case R.id.linMainBlur1:

                colorPanel.setVisibility(View.GONE);
                eyePanel.setVisibility(View.GONE);
                blushPanel.setVisibility(View.GONE);
                foundationPanel.setVisibility(View.GONE);
                whitenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.VISIBLE);

                blemishView.setColorFilter(Color.TRANSPARENT);
                colorView.setColorFilter(Color.TRANSPARENT);
                blushView.setColorFilter(Color.TRANSPARENT);
                blurView.setColorFilter(Color.TRANSPARENT);
                foundationView.setColorFilter(Color.TRANSPARENT);
                whitenView.setColorFilter(Color.TRANSPARENT);
                eyeView.setColorFilter(Color.TRANSPARENT);

                intent = new Intent(this, by_Beauty_Blur.class);
                intent.putExtra("imagePath", imagePath);
                startActivityForResult(intent, blurRequestCode);
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_beauty_activity_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        context = this;
        // The static landmark list and face fields are made fresh here, so points from an earlier
        // visit are dropped.
        landmarks = new ArrayList<>();
        faceBounds = new int[4];
        faceRect = new Rect();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        sdkVersion = Build.VERSION.SDK_INT;

        imagePath = ImageStore.lastSavedPath;
        // Face detection runs on this bitmap, while the screen shows by_Option.bitmap. Landmark
        // coordinates follow this bitmap.
        bitmap = new BitmapLoader().load(imagePath, displayMetrics.widthPixels);
        mainImageView = findViewById(R.id.mainBitmap);
        doneLayout = findViewById(R.id.linMainDone);
        blemishView = findViewById(R.id.imgMainBlemish);
        eyeView = findViewById(R.id.imgMainEye);
        colorView = findViewById(R.id.imgMainColor);
        blushView = findViewById(R.id.imgMainBlush);
        blurView = findViewById(R.id.imgMainBlur1);
        whitenView = findViewById(R.id.imgMainWhiten);
        foundationView = findViewById(R.id.imgMainFoundation);

        TextView blemish = findViewById(R.id.txtMainBlemish);
        TextView eye = findViewById(R.id.txtMainEye);
        TextView color = findViewById(R.id.txtMainColor);
        TextView blush = findViewById(R.id.txtMainBlush);
        TextView blur = findViewById(R.id.txtMainBlur1);
        TextView white = findViewById(R.id.txtMainWhiten);
        TextView label = findViewById(R.id.txtMainHeader);
        TextView foundation = findViewById(R.id.txtMainFoundation);

        ImageView btnBack = findViewById(R.id.ivBack);


        interstitialAd = new GGInterstitialAd(this, "YOUR_AD_UNIT_ID");
        // Each listener callback only writes a log line under the GGADS tag.
        interstitialAd.i(new d.e.b.f.a.a_2() {

            @Override
            public void i() {
                Log.d("GGADS", "Ad Loaded");

            }

            @Override
            public void a(d.e.b.d.i.a_2 adError) {
                Log.d("GGADS", "Ad Load Failed " + adError);

            }

            @Override
            public void g() {
                Log.d("GGADS", "Ad Opened");

            }

            @Override
            public void f() {
                Log.d("GGADS", "Ad Closed");

            }

            @Override
            public void h() {
                Log.d("GGADS", "Ad Left Application");

            }

        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        colorPanel =  findViewById(R.id.view1);
        eyePanel =  findViewById(R.id.view2);
        blushPanel =  findViewById(R.id.view3);
        foundationPanel =  findViewById(R.id.view4);
        whitenPanel =  findViewById(R.id.view5);
        blurPanel =  findViewById(R.id.view6);

        blemishLayout = findViewById(R.id.linMainBlemish);
        colorLayout = findViewById(R.id.linMainColor);
        eyeLayout = findViewById(R.id.linMainEye);
        blushLayout = findViewById(R.id.linMainBlush);
        whitenLayout = findViewById(R.id.linMainWhiten);
        blurLayout = findViewById(R.id.linMainBlur1);
        foundationLayout = findViewById(R.id.linMainFoundation);

        blemishLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        blushLayout.setOnClickListener(this);
        whitenLayout.setOnClickListener(this);
        blurLayout.setOnClickListener(this);
        foundationLayout.setOnClickListener(this);

        mainImageView.setImageBitmap(by_Option.bitmap);


        // Detection runs once per onCreate on an AsyncTask, with the progress dialog shown until
        // it ends.
        new FaceDetectTask(this, this, this, this,null).execute();
        doneLayout.setOnClickListener(new FilterClickListener());

    }

    /**
     * Returns null when the intent has no URI or when loading throws, which includes a null
     * intent. On success, imagePath becomes the URI's path, so later tools and the filter screen
     * get the new image.
     */
    public final Bitmap loadBitmapFromIntent(Intent data) {
        try {
            Bitmap bitmap=null;
            Uri imageUri = data.getData();

            if (imageUri == null) {
                return null;
            }
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            imagePath = imageUri.getPath();
            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Copies the raw 68-point landmark model to shapeDataPath in 4096-byte chunks. If the output
     * file cannot be opened, the outer catch ends the method with no file at shapeDataPath, so the
     * next detection tries the copy again.
     */
    public void copyLandmarkModel() {
        InputStream is = getResources()
                .openRawResource(R.raw.shape_predictor_68_face_landmarks);

        try {
            FileOutputStream os = new FileOutputStream(shapeDataPath);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // With a 4096-byte buffer, read returns at least 1 byte or -1, so the loop ends
                // only at the end of the stream.
                while ((bytesRead = is.read(buffer)) > 0) {
                    os.write(buffer, 0, bytesRead);
                }
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                os.close();

            } catch (Exception ex) {
                // A part-copied model is removed, so the next detection copies it again.
                new File(shapeDataPath).delete();
                try {
                    ex.printStackTrace();
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    try {
                        os.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Exception ex) {
            // the output file could not be opened
        }

    }

    /**
     * For example, a tool that finishes with setResult(100, data), the eye code, takes the first
     * branch. RESULT_OK is -1, so it matches neither branch and leaves the view unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each tool answers with its own request code as the result code.
        if (resultCode == blemishRequestCode || resultCode == blurRequestCode || resultCode == lipRequestCode || resultCode == eyeRequestCode || resultCode == whitenRequestCode) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The old bitmap is freed before the new one is decoded, so two full images are
                // not held at once.
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }

            // If loading fails, this is null, so the view below goes blank and a later back skips
            // the recycle. The landmarks are not detected again for the new image.
            bitmap = loadBitmapFromIntent(data);

            mainImageView.setImageBitmap(bitmap);
        }
        // The current bitmap is shown again unchanged.
        if (resultCode == RESULT_CANCELED){

            mainImageView.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the cleanup and the start of by_Option below still
        // run in the same call.
        super.onBackPressed();
        try {
            // The list is static, so clearing it keeps the next visit and other screens from
            // seeing these points.
            landmarks.clear();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
            File file = new File(AppPaths.tempPath);
            if (file.exists()) {
                // Any exception here, such as a folder listing that returns null, is swallowed so
                // that by_Option still starts.
                deleteRecursively(file);
            }
        } catch (Exception e) {

        }

        Intent intent = new Intent(by_Beauty.this, by_Option.class);
        startActivity(intent);
    }


    /**
     * Static, so a new no-face message can cancel one still on screen, even one from an earlier
     * instance.
     */
    public static Toast toast;

    /**
     * Shows a progress dialog, then on a worker thread makes sure the model file exists, runs
     * FaceDet on bitmap and stores the landmarks and face regions. The dialog is closed in
     * onPostExecute, or earlier by NoFaceToastRunnable when an exception is thrown.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog;

        public FaceDetectTask(by_Beauty beauty, by_Beauty beauty1, by_Beauty beauty2, by_Beauty beauty3, FaceDetectTask task) {

            // Uses the outer context field, so the task must be built after onCreate sets it.
            progressDialog = new f_2(context, "Detecting Face...", R.style.SpotsDialogDefault, false, null, null);

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                shapeDataPath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();

                // The model is copied only on the first run or after a failed copy removed it;
                // later runs reuse the file.
                if (!new File(shapeDataPath).exists())
                    copyLandmarkModel();
                FaceDet faceDet = new FaceDet(shapeDataPath);
                List<VisionDetRet> visionDetRetList = faceDet.detect(bitmap);

                // With two faces, both point sets are appended to landmarks, each numbered from 0
                // again; with no face, the loop is skipped and FaceRegions gets an empty list.
                for (VisionDetRet det : visionDetRetList) {

                    // faceBounds is reset to zero for each face, so faceRect always ends as an
                    // empty rectangle at 0,0.
                    faceBounds[0] = 0;
                    faceBounds[1] = 0;
                    faceBounds[2] = 0;
                    faceBounds[3] = 0;

                    faceRect.left = faceBounds[0];
                    faceRect.top = faceBounds[1];
                    faceRect.right = faceBounds[2];
                    faceRect.bottom = faceBounds[3];

                    ArrayList<Point> points = det.a;

                    for (int i = 0; i != points.size(); ++i) {

                        PointF point = new PointF();
                        point.set(points.get(i).x, points.get(i).y);

                        // Each point is numbered by its position in the detection, so 0 to 67 for
                        // the 68-point model.
                        landmarks.add(new FacePoint(point, i));

                    }

                }

                // Built once after the loop from all collected points; these region lists are
                // written on the worker thread.
                FaceRegions faceRegions = new FaceRegions(landmarks, faceBounds);
                leftEyeRegions = faceRegions.leftEye();
                rightEyeRegions = faceRegions.rightEye();
                blushRegions = faceRegions.blushRegion();
                whitenRegions = faceRegions.whitenRegion();

            } catch (Exception e) {
                e.printStackTrace();
                // Toasts must be shown on the main thread, so the message is posted there; only a
                // thrown exception leads here, not an empty result.
                runOnUiThread(new NoFaceToastRunnable());
            }

            return null;
        }
        public class NoFaceToastRunnable implements Runnable {
            @Override
            public void run() {
                // Cancels the previous toast so that repeated failures do not queue messages.
                if (toast != null) {
                    toast.cancel();
                }

                toast = Toast.makeText(getApplicationContext(), "Could not find face...", Toast.LENGTH_SHORT);
                toast.show();
                // onPostExecute dismisses the dialog again afterwards; dismissing a dialog that is
                // no longer showing has no effect.
                FaceDetectTask.this.progressDialog.dismiss();
            }
        }

    }
    /**
     * Starts the filter screen with the current imagePath, which is the last tool result's path if
     * one arrived.
     */
    public class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(by_Beauty.this, makeup_by_FilterActivity.class);
            intent.putExtra("imagePath", imagePath);
            startActivity(intent);
            if (interstitialAd.g()) {
                interstitialAd.j();
            }
        }
    }

    /**
     * Sent in the isBlushChecked extra to tell by_Beauty_Lip which of the three effects was
     * picked; as an enum, it travels as a Serializable extra.
     */
    public enum EffectType {
        LIPCOLOR,

        BLUSH,
        FOUNDATION
    }
}
