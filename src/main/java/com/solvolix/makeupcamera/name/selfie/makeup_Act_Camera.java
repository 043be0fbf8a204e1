/*
 * Runs a full-screen camera screen that previews through an OpenGL surface with one of 21 colour
 * effects, then takes a photo after an optional countdown or sends a gallery pick to the crop
 * screen. onCreate wires the views, the GL surface and the listeners; onResume opens a camera
 * through CameraHelper, and onPause releases it and stops the orientation listener. A capture
 * starts from the capture button or the volume-down key: startCountdown steps a fading number down
 * once a second while a Handler posts CaptureTask after the same number of seconds. Effect
 * thumbnails get view ids 0 to 20, so a thumbnail's id, its label in effectNames and the switch
 * cases in applyFilter and EffectClick all use the same index. Gallery picks go through
 * ImageDownloader with request code 291 and come back through onActivityResult to onDownloadResult
 * or onDownloadError.
 */
package com.solvolix.makeupcamera.name.selfie;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;

import common.makeup.util.files.AppPaths;
import d.f.a.c.e.CameraConfigProvider;
import d.f.a.c.e.ImageNotSelectedTask;
import d.f.a.c.e.PictureCallback;
import d.f.a.c.e.UnsupportedImageTask;

import app.shared.util.image.filter.FilterTools;

import lib.chooser.api.image.DownloadError;
import lib.chooser.api.image.DownloadListener;
import lib.chooser.api.image.DownloadResult;
import lib.chooser.api.image.ImageDownloader;

import f.a.a.a.a.a_2;
import f.a.a.a.a.v;
import f.a.a.a.a.x0;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Activity that also takes ImageDownloader callbacks through DownloadListener; every field is
 * public, so the inner listener and task classes below read and write them directly.
 */
public class makeup_Act_Camera extends Activity implements DownloadListener {
    public TextView countdownView = null;
    public Animation fadeAnimation;
    public Bitmap lastBitmap = null;
    public LinearLayout effectsContainer;
    public LinearLayout timerPanel;
    public SeekBar timerSeekBar;
    public ImageButton timerButton;
    public ImageButton captureButton;
    /**
     * Set by each volume-down press in onKeyDown and cleared ten seconds later; while it is set,
     * another press only shows a toast and starts no second countdown.
     */
    public boolean isCapturing = false;
    /**
     * Set to 291 by the gallery button; onActivityResult rebuilds the picker from this field, not
     * from its own requestCode parameter.
     */
    public int requestCode;
    public GLSurfaceView cameraView;
    public a_2 filterHolder;
    public v currentFilter;
    public CameraHelper cameraHelper;
    public Context activityContext;
    public Handler handler;
    public TextView countdownText;
    public CameraConfigProvider cameraConfig;
    public RelativeLayout cameraLayout;
    /**
     * Becomes true when a countdown starts from the capture button or the volume-down key;
     * onPause, onResume and onBackPressed check it to cancel or resume the pending capture.
     */
    public boolean isTimerActive = false;
    public View topCover;
    public View bottomCover;
    public ImageButton squareButton;
    public ImageButton rectangleButton;
    public ImageButton filterButton;
    public ImageButton editButton;
    public LinearLayout upperPanel;
    public LinearLayout lowerPanel;
    public LinearLayout filterPanel;
    public ImageButton switchCameraButton;
    public ImageDownloader imagePicker;
    public ImageButton galleryButton;
    /**
     * Static copy of currentFilter taken just before saveAndPreview opens the preview screen, so
     * the effect used for the shot outlives this activity.
     */
    public static v lastFilter;
    public ImageButton downArrowButton;
    public View backView;
    public ImageView dummyView;
    public TextView gpuLabel;
    /**
     * elapsedRealtime of the last accepted camera switch; it starts at 0, so the first tap passes
     * the 2.5 s check once the device has been up that long.
     */
    public long lastClickTime = 0;
    /**
     * Timer length in seconds from the seek bar; with 0 the capture is posted with no delay and
     * startCountdown only blanks the number.
     */
    public int countdownSeconds = 0;
    /**
     * Only the length of this array is read in this class: its 21 entries match the 21 names in
     * effectNames and bound every loop over the thumbnail ids 0 to 20.
     */
    public Integer[] effectIcons =
            {
                    null,
                    null,
                    null,
                    R.drawable.camera_effects_00004,
                    R.drawable.camera_effects_00004,
                    R.drawable.camera_effects_00005,
                    R.drawable.camera_effects_00007,
                    R.drawable.camera_effects_00008,
                    R.drawable.camera_effects_00009,
                    R.drawable.camera_effects_00010,
                    R.drawable.camera_effects_00011,
                    R.drawable.camera_effects_00012,
                    R.drawable.camera_effects_00013,
                    R.drawable.camera_effects_00014,
                    R.drawable.camera_effects_00015,
                    R.drawable.camera_effects_00016,
                    R.drawable.camera_effects_00017,
                    R.drawable.camera_effects_00018,
                    R.drawable.camera_effects_00019,
                    R.drawable.camera_effects_00020,
                    R.drawable.camera_effects_00021
            };
    public ImageView selectedOverlay;
    public ImageView overlayImage;
    public View itemView;
    public ProgressDialog progressDialog;
    /**
     * Index i is the label for thumbnail view id i and for case i in EffectClick and applyFilter.
     */
    public String[] effectNames =
            {
                    "NONE",
                    "1977",
                    "AMARO",
                    "BRANNAN",
                    "EARLYBIRD",
                    "HEFE",
                    "HUDSON",
                    "INKWELL",
                    "LOMO",
                    "LORD KELVIN",
                    "NASHVILLE",
                    "RISE",
                    "SIERRA",
                    "SUTRO",
                    "TOASTER",
                    "VALENCIAL",
                    "XPROLL",
                    "MONOCHROME",
                    "VIGNETTE",
                    "GRAYSCALE",
                    "SEPIA"
            };
    /**
     * 0 for the full rectangular frame, 1 for the square frame; sent to the preview screen as the
     * "flag" extra.
     */
    public int ratioMode = 0;
    /**
     * Static so that showToast can cancel the message still on screen, even one shown by an
     * earlier instance, before it shows the next.
     */
    public static Toast toast;
    /**
     * The number most recently shown by startCountdown; it is updated only for values above zero,
     * and onPause copies it into resumeCountdown.
     */
    public int lastCountdown = 0;
    /**
     * Seconds to restart from in onResume after a pause interrupted a countdown.
     */
    public int resumeCountdown = 0;
    /**
     * Only the first entry, CAMERA, is checked in onCreate.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Index of the highlighted thumbnail; the random-filter button writes it, and onCreate reads
     * it while it is still 0 to highlight the first thumbnail.
     */
    public int effectIndex = 0;
    /**
     * One CaptureTask instance, so the reference that is posted to handler is the same one that
     * onPause and onBackPressed remove.
     */
    public Runnable countdownRunnable = new CaptureTask();
    /**
     * Latest angle from OrientationTracker in degrees, or
     * OrientationEventListener.ORIENTATION_UNKNOWN (-1) when no angle can be read; sent to the
     * preview as the "rotation" extra.
     */
    public static int deviceOrientation;
    public OrientationTracker orientationListener;
    /** The label's pending hide; a new effect name removes it and posts its own. */
    public Runnable hideLabelTask;
    /**
     * Static, so the camera choice lasts past the restart of this activity; the switch button sets
     * 0 after moving to id 1 and 1 after moving to any other id, and onResume opens id 1 only
     * while it is 0 on a two-camera device.
     */
    public static int frontCameraFlag;
    /**
     * Path returned by ImageDownloader.start(); it is kept so a picker rebuilt in onActivityResult
     * gets the same outputPath.
     */
    public String pickerPath;
    public String lastImagePath;

//Start of Filter
    public void applyFilter(int index) {
        // Indexes 0 to 20 map to effects. Any other index leaves the current effect in place.
        switch (index){
            // Each case builds a new filter through FilterTools, passes it to setFilter, which
            // ignores it when its class matches the current filter's, and then calls
            // filterHolder.b(); index 0, labelled NONE in effectNames, uses WHITE_BALANCE.
            case 0:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.WHITE_BALANCE));
                filterHolder.b();
                break;
            case 1:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_1977));
                filterHolder.b();
                break;
            case 2:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_AMARO));
                filterHolder.b();
                break;
            case 3:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_BRANNAN));
                filterHolder.b();
                break;
            case 4:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_EARLYBIRD));
                filterHolder.b();
                break;
            case 5:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_HEFE));
                filterHolder.b();
                break;
            case 6:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_HUDSON));
                filterHolder.b();
                break;
            case 7:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_INKWELL));
                filterHolder.b();
                break;
            case 8:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_LOMO));
                filterHolder.b();
                break;
            case 9:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_LORDKELVIN));
                filterHolder.b();
                break;
            case 10:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_NASHVILLE));
                filterHolder.b();
                break;
            case 11:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_RISE));
                filterHolder.b();
                break;
            case 12:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_SIERRA));
                filterHolder.b();
                break;
            case 13:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_SUTRO));
                filterHolder.b();
                break;
            case 14:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_TOASTER));
                filterHolder.b();
                break;
            case 15:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.I_VALENCIA));
                filterHolder.b();
                break;
            case 16:
                setFilter(FilterTools.createFilter(getApplicationContext(),FilterTools.FilterType.I_XPROII));
                filterHolder.b();
                break;
            case 17:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.MONOCHROME));
                filterHolder.b();
                break;
            case 18:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.VIGNETTE));
                filterHolder.b();
                break;
            case 19:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.GRAYSCALE));
                filterHolder.b();
                break;
            case 20:
                setFilter(FilterTools.createFilter(getApplicationContext(),
                        FilterTools.FilterType.SEPIA));
                filterHolder.b();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadResult(DownloadResult pickResult) {
        try {
            // Any exception from dismiss, a null progressDialog among them, is dropped so that the
            // result is still handled.
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Stored before the null check so that onDownloadError() can tell "nothing picked" from "picked but
        // unusable".
        lastImagePath = pickResult.filePath;
        String selectedImagePath = pickResult.filePath;
        Runnable runnable;
        if (selectedImagePath == null) {
            runOnUiThread(new ImageNotSelectedTask(this));
        } else {
            // Only the exact suffixes .gif and .GIF are caught here; other letter cases go on to
            // the bounds decode.
            boolean isGif = selectedImagePath.endsWith(".GIF") || selectedImagePath.endsWith(".gif");
            if (isGif) {
                runnable = new UnsupportedImageTask(this);
                runOnUiThread(runnable);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and
                // allocates no pixels, so the file can be checked as an image without loading it.
                options.inJustDecodeBounds = true;

                try {
                    FileInputStream fis = new FileInputStream(selectedImagePath);
                    BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Only a nonzero width and height open the crop screen; otherwise the method ends
                // with no message, and the dialog is already gone.
                boolean isImage = options.outWidth != 0 && options.outHeight != 0;
                if (isImage) {
                    // runOnUiThread runs the task at once when called on the UI thread and posts
                    // it otherwise, so the crop screen is always started from the UI thread.
                    this.runOnUiThread(new CropLauncher(selectedImagePath));
                }
            }

        }
    }

    /**
     * Reads through activityContext, which onCreate assigns before its first call to this method.
     */
    public boolean hasPermission(String permission) {
        // Runtime permissions exist from API 23 onward. Below that they are granted at install, so
        // true is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return (ContextCompat.checkSelfPermission(activityContext, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * Opens the crop screen for a picked file. It is posted through runOnUiThread from onDownloadResult().
     */
    public class CropLauncher implements Runnable {
        public final String imagePath;

        public CropLauncher(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void run() {
            Intent intent = new Intent(activityContext, makeup_CropActivity.class);
            // The "imagePath" key is what makup_CropActivity receives as the picked file.
            intent.putExtra("imagePath", imagePath);
            makeup_Act_Camera_Preview.cameraFlag = true;
            startActivity(intent);
            System.gc();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to temp.jpg in AppPaths.directory, replacing the
     * previous capture, then opens the preview screen with that path and the capture settings and
     * finishes; onRequestPermissionsResult calls it with lastBitmap for request 110.
     */
    public void saveAndPreview(Bitmap bitmap) {
        String directory = AppPaths.directory;
        // mkdirs returns false without throwing when the folder already exists, so it is called
        // every time.
        new File(directory).mkdirs();
        String filePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        // The path is built by plain joining, so AppPaths.directory has to end with a separator
        // for temp.jpg to land inside it.
        filePath = directory + "temp.jpg";
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(filePath)));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            try {
                // Flush and close have their own try blocks so that a failed flush still reaches
                // the close.
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The scan is given the folder path, not the file, and its callback is empty, so
            // nothing waits for it to finish.
            MediaScannerConnection.scanFile(activityContext, new String[]{directory.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (FileNotFoundException e) {
            // the file could not be written: the same as a failed capture
            showToast("There is some problem in capturing the image, try again");
            finish();
            startActivity(getIntent());
            return;
        }

        // Saved before leaving so the static field holds the effect that was in use for this
        // capture.
        lastFilter = currentFilter;
        Intent intent = new Intent(activityContext, makeup_Act_Camera_Preview.class);
        // The preview reads the file path, the frame mode (0 rectangle, 1 square), the last device
        // angle and the id of the camera that took the shot.
        intent.putExtra("file_cap", filePath);
        intent.putExtra("flag", ratioMode);
        intent.putExtra("rotation", deviceOrientation);
        intent.putExtra("cameraId", cameraHelper.defaultCameraId);
        startActivity(intent);
        // Finishing after startActivity means going back from the preview does not return to this
        // camera screen.
        this.finish();
    }

    public void setFilter(final v filter) {
        // A filter whose class equals the current filter's class is ignored, and so is null once a
        // filter is set; when currentFilter is still null, any value, null too, is accepted.
        if (currentFilter != null && (filter == null || currentFilter.getClass().equals(filter.getClass()))) {
            return;
        }
        // currentFilter is assigned before filterHolder is touched, so the duplicate check on the
        // next call compares against this filter.
        currentFilter = filter;
        filterHolder.d = filter;
        filterHolder.b.e(new x0(filterHolder.b, filter));
        filterHolder.b();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 291, the gallery pick, is handled; other request
        // codes and a cancelled pick return here with no dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 291) {
                // When imagePicker is null it is rebuilt from the requestCode field and
                // pickerPath, so it gets the same output path as the picker the gallery button
                // started.
                if (imagePicker == null) {
                    imagePicker = new ImageDownloader(this, this.requestCode, true);
                    imagePicker.listener = this;
                    imagePicker.outputPath = pickerPath;
                }
                // Cannot be cancelled by the user. It is closed only in onDownloadResult() or onDownloadError().
                progressDialog = new ProgressDialog(activityContext, android.R.style.Theme_Holo_Light_Dialog);
                progressDialog.setTitle("Photo Selection");
                progressDialog.setMessage("please wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                imagePicker.handleResult(requestCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closing the strip restores both control panels and the dummy view and enables capture
        // again, which the edit button turned off.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            upperPanel.setVisibility(View.VISIBLE);
            lowerPanel.setVisibility(View.VISIBLE);
            dummyView.setVisibility(View.VISIBLE);
            filterPanel.setVisibility(View.INVISIBLE);
            captureButton.setEnabled(true);
        } else {
            squareButton.setImageResource(R.drawable.selfie_camera_square);
            rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
            filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
            timerButton.setImageResource(R.drawable.selfie_camera_timer);
            // A pending capture is cancelled before finishing: the posted CaptureTask is removed,
            // the fade is dropped, and startCountdown with 0 blanks the number, so no picture is
            // taken after the screen closes.
            if (isTimerActive == true) {
                handler.removeCallbacks(countdownRunnable);
                handler.removeMessages(0);
                countdownView.setAnimation(null);
                countdownView.setText("");
                countdownText.setText("");
                countdownText.setText(String.valueOf(0));
                startCountdown(countdownText, 0);
            }
            // Controls disabled by a countdown are enabled again before finish.
            enableControls();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_selfie_camera_activity_new);
        this.activityContext = this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only CAMERA is requested, with code 111; onRequestPermissionsResult finishes the
        // activity when it is denied.
        if (!hasPermission(permissions[0])) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);

        }
// Variables Initialization
        timerButton = findViewById(R.id.ibTimer);
        editButton = findViewById(R.id.ibEdit);
        switchCameraButton = findViewById(R.id.ibSwitchCamera);
        captureButton = findViewById(R.id.ibCapture);
        filterButton = findViewById(R.id.ibFilter);
        effectsContainer = findViewById(R.id.hscLinGPU);
        filterPanel = findViewById(R.id.linHSCFilter);
        downArrowButton = findViewById(R.id.inDownArrow);
        squareButton = findViewById(R.id.ibPhotoSquare);
        rectangleButton = findViewById(R.id.ibPhotoRectangle);
        galleryButton = findViewById(R.id.ibGallery);
        cameraView = findViewById(R.id.cameraGLSurfaceView1);
        cameraLayout = findViewById(R.id.relativeCamera);
        //Layout for getting name of the Overlay
        gpuLabel = findViewById(R.id.txtCameraGPU);
        countdownText = findViewById(R.id.txtCameraCountDown);
        topCover = findViewById(R.id.mView1);
        bottomCover = findViewById(R.id.mView2);
        backView = findViewById(R.id.mViewBack);
        timerSeekBar = findViewById(R.id.seekBarCameraTime);
        timerPanel = findViewById(R.id.linSeekBarTime);
        upperPanel = findViewById(R.id.linCameraUpper);
        lowerPanel = findViewById(R.id.linCameraDown);
        dummyView = findViewById(R.id.ivDummyView);
// Initialization of Preview and Configurations
        cameraConfig = new CameraConfigProvider(this);
        // openCamera reads cameraConfig, activityContext and filterHolder, which are all set in
        // onCreate before onResume first calls it.
        cameraHelper = new CameraHelper(this, this, this, this, null);
        filterHolder = new a_2(activityContext);
// Applying Filter and Listeners
        filterHolder.c = cameraView;
        filterHolder.c.setEGLContextClientVersion(2);
        // 8 bits for each of red, green, blue and alpha, a 16-bit depth buffer and no stencil, to
        // match the RGBA_8888 surface format set next.
        filterHolder.c.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        filterHolder.c.getHolder().setFormat(PixelFormat.RGBA_8888);
        filterHolder.c.setRenderer(filterHolder.b);
        // In RENDERMODE_WHEN_DIRTY the surface draws a frame only when a render is requested, not
        // in a loop.
        filterHolder.c.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        filterHolder.c.requestRender();
        // Enabled here and again in onResume, and disabled in onPause, so angles are read only
        // while the screen is in front.
        orientationListener = new OrientationTracker(this, SensorManager.SENSOR_DELAY_NORMAL);
        orientationListener.enable();
        if (!cameraConfig.features.supports(1) || !cameraConfig.features.supports(0)) {
            switchCameraButton.setVisibility(View.GONE);
        }
        // The starting effect is index 0; its label NONE is shown at size 30 for 5 s, and backView
        // is hidden after 1 s.
        this.applyFilter(0);
        gpuLabel.setVisibility(View.VISIBLE);
        gpuLabel.setText(effectNames[0]);
        gpuLabel.setTextSize(30);
        hideLabelTask = new HideGpuLabelTask();
        gpuLabel.postDelayed(hideLabelTask, 5000);
        backView.postDelayed(new HideBackViewTask(),1000);
        timerButton.setOnClickListener(new TimerClick());
        filterButton.setOnClickListener(new RandomFilterClick());
        // The square button runs RectangleClick and the rectangle button runs SquareClick; each
        // handler hides the button that was tapped and shows the other, so the one visible button
        // toggles between the two frames.
        squareButton.setOnClickListener(new RectangleClick());
        rectangleButton.setOnClickListener(new SquareClick());
        switchCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // ignore switches less than 2.5 s apart
                if (elapsedRealtime - makeup_Act_Camera.this.lastClickTime >= 2500) {
                    makeup_Act_Camera.this.lastClickTime = SystemClock.elapsedRealtime();
                    CameraHelper cameraHelper = makeup_Act_Camera.this.cameraHelper;
                    // The current camera is released first because openCamera opens a new one only
                    // while camera is null.
                    cameraHelper.releaseCamera();
                    int cameraId = cameraHelper.defaultCameraId;
                    Objects.requireNonNull(makeup_Act_Camera.this.cameraConfig.features);
                    // The next id wraps around the camera count: with two cameras 0 becomes 1 and
                    // 1 becomes 0, and with one camera it stays 0.
                    cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                    cameraHelper.defaultCameraId = cameraId;
                    if (cameraId == 1) {
                        frontCameraFlag = 0;
                    } else {
                        frontCameraFlag = 1;
                    }
                    cameraHelper.openCamera(cameraId);
                }
            }
        });
        captureButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Starts a capture: icons are reset, every control is disabled, and the shot is
                // scheduled after countdownSeconds, for example 3 s gives three one-second fades
                // and CaptureTask posted at 3000 ms.
                isTimerActive = true;
                filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
                galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
                rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                squareButton.setImageResource(R.drawable.selfie_camera_square);
                timerButton.setImageResource(R.drawable.selfie_camera_timer);
                disableControls();
                timerPanel.setVisibility(View.GONE);
                galleryButton.setEnabled(false);
                startCountdown(countdownText, countdownSeconds);
                // A new Handler is made for each capture and stored in handler, so onPause and
                // onBackPressed can only remove the task from the latest one.
                handler = new Handler();
                handler.postDelayed(countdownRunnable, countdownSeconds * 1000);
            }
        });
        downArrowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                makeup_Act_Camera.this.filterPanel.setVisibility(View.INVISIBLE);
                makeup_Act_Camera.this.upperPanel.setVisibility(View.VISIBLE);
                makeup_Act_Camera.this.lowerPanel.setVisibility(View.VISIBLE);
                makeup_Act_Camera.this.dummyView.setVisibility(View.VISIBLE);
                captureButton.setEnabled(true);
            }
        });
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
                galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
                rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                squareButton.setImageResource(R.drawable.selfie_camera_square);
                timerButton.setImageResource(R.drawable.selfie_camera_timer);
                upperPanel.setVisibility(View.GONE);
                lowerPanel.setVisibility(View.INVISIBLE);
                dummyView.setVisibility(View.GONE);
                timerPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.VISIBLE);
                captureButton.setEnabled(false);
                // Listeners are attached through the ids 0 to 20 set in onCreate, each time the
                // strip opens; each new EffectClick replaces the previous one on its view.
                for(int i=0; i < effectIcons.length; i++)
                {

                    ImageView overlay = findViewById(i);
                    overlay.setOnClickListener(new EffectClick(overlay));
                }
            }
        });

        galleryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                v previousFilter = makeup_Act_Camera.lastFilter;
                requestCode = 291;
                // A new picker is made on each tap with request code 291; the path returned by
                // start() is kept in pickerPath, and a failure is only printed, since the dialog
                // first appears in onActivityResult.
                imagePicker = new ImageDownloader(makeup_Act_Camera.this,
                        requestCode, true);
                imagePicker.listener = makeup_Act_Camera.this;
                imagePicker.enabled = true;
                try {
                    pickerPath = imagePicker.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        // Builds the thumbnail strip; setId(i) gives the images ids 0 to 20, which every later
        // findViewById(i) loop depends on.
        for(int i =0; i < effectIcons.length; i++) {
            // With a null root the inflated item keeps no layout parameters from its XML root, so
            // addView gives it the container's default ones.
            itemView = getLayoutInflater().inflate( R.layout.best_sub_item_effects, null );
            overlayImage = itemView.findViewById( R.id.imgOverlay );
            TextView txtOverlay = itemView.findViewById(R.id.txtOverlay);
            txtOverlay.setText(effectNames[i]);
            txtOverlay.setTextSize(8);
            txtOverlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            overlayImage.setId(i);
            overlayImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            overlayImage.setPadding(5,5,5,5);
            effectsContainer.addView(itemView);
        }
        // effectIndex is still 0 here, so the first thumbnail, NONE, gets the black highlight.
        findViewById(effectIndex).setBackgroundColor(Color.BLACK);
        // applyFilter(0) has already set a WHITE_BALANCE filter, so this call returns early in
        // setFilter when FilterTools gives the same class.
        setFilter(FilterTools.createFilter(this,
                FilterTools.FilterType.WHITE_BALANCE));
        filterHolder.b();
    }

//Timer Actions
    public class TimerClick implements OnClickListener{
        @Override
        public void onClick(View v) {
            filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
            galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
            rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            squareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.selfie_camera_timer);
            // Each tap shows the seek-bar panel and attaches a new listener, which replaces the
            // previous one.
            timerPanel.setVisibility(View.VISIBLE);
            timerSeekBar.setOnSeekBarChangeListener(new TimerSeekListener());
        }

        /**
         * Copies the seek-bar value into the countdown text and then into countdownSeconds, so the
         * number shown and the stored seconds are always equal; for example progress 7 sets a
         * seven-second timer.
         */
        public class TimerSeekListener implements SeekBar.OnSeekBarChangeListener{
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = (progress / 1) * 1;
                countdownText.setText(String.valueOf(progress));
                countdownSeconds = Integer.parseInt(countdownText.getText().toString()) ;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }
    }

    @Override
    public void onPause() {
        // A running countdown is stopped and its position kept: for a 5 s timer paused while 3 is
        // on screen, the capture is removed and resumeCountdown becomes 3.
        if (this.isTimerActive == true) {
            this.handler.removeCallbacks(this.countdownRunnable);
            this.handler.removeMessages(0);
            this.countdownView.clearAnimation();
            this.resumeCountdown = this.lastCountdown;
        }

        // The camera and the orientation sensor are released on every pause and taken again in
        // onResume.
        this.cameraHelper.releaseCamera();
        this.orientationListener.disable();
        super.onPause();
    }

    @Override
    public void onResume() {
        // With no timer, or none started, the controls are simply enabled; otherwise the countdown
        // restarts from resumeCountdown and the capture is posted again, 3 giving 3000 ms.
        if (this.countdownSeconds <= 0 || this.isTimerActive == false) {
            enableControls();
        } else {
            disableControls();
            this.countdownText.setText(String.valueOf(this.resumeCountdown));
            startCountdown(this.countdownText, this.resumeCountdown);
            this.handler.postDelayed(this.countdownRunnable, (long) (this.resumeCountdown * 1000));
        }
        super.onResume();
        this.orientationListener.enable();
        Objects.requireNonNull(this.cameraConfig.features);
        // While frontCameraFlag is 0, its initial value, a two-camera device opens id 1; every
        // other case opens id 0.
        if (Camera.getNumberOfCameras() == 2 && frontCameraFlag == 0) {
            this.cameraHelper.defaultCameraId = 1;
        } else {
            this.cameraHelper.defaultCameraId = 0;
        }
        // onPause released the camera, so openCamera opens a new one here.
        this.cameraHelper.openCamera(this.cameraHelper.defaultCameraId);
    }


    /**
     * Posted when a countdown ends; it takes the picture at once in continuous-picture focus mode
     * and otherwise runs autofocus first, handing the JPEG to PictureCallback.
     */
    public class CaptureTask implements Runnable {

        public void run() {
            // No camera could be opened: the same as a failed capture.
            if (makeup_Act_Camera.this.cameraHelper.camera == null) {
                makeup_Act_Camera.this.showToast("There is some problem in capturing the image, try again");
                makeup_Act_Camera.this.finish();
                makeup_Act_Camera.this.startActivity(makeup_Act_Camera.this.getIntent());
                return;
            }
            // Continuous-picture mode already keeps the image in focus, so no autofocus pass is
            // made; openCamera selects this mode whenever the camera supports it.
            if (makeup_Act_Camera.this.cameraHelper.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                try {
                    makeup_Act_Camera.this.cameraHelper.camera.takePicture(null, null, new PictureCallback(makeup_Act_Camera.this));
                } catch (RuntimeException e) {
                    makeup_Act_Camera.this.showToast("There is some problem in capturing the image, try again");
                    makeup_Act_Camera.this.finish();
                    makeup_Act_Camera.this.startActivity(makeup_Act_Camera.this.getIntent());
                }
            } else {
                makeup_Act_Camera.this.cameraHelper.camera.autoFocus(new AutoFocusListener());
            }
        }

        /**
         * Takes the picture when autofocus finishes, whether or not focusing succeeded, since the
         * success flag is not read.
         */
        public class AutoFocusListener implements Camera.AutoFocusCallback {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                try {
                    cameraHelper.camera.takePicture(null, null, new PictureCallback(makeup_Act_Camera.this));
                } catch (RuntimeException e) {
                    showToast("There is some problem in capturing the image, try again");
                    finish();
                    makeup_Act_Camera.this.startActivity(getIntent());
                }
            }
        }

    }

    /**
     * Stores each raw angle from the sensor in the static deviceOrientation; the value is read
     * only when a capture is saved.
     */
    public class OrientationTracker extends OrientationEventListener {
        public OrientationTracker(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            deviceOrientation = orientation;
        }
    }

    // CameraHelper Class Starts.....
    public class CameraHelper {

        /**
         * Id of the camera to open; the switch button and onResume set it, and saveAndPreview
         * sends it on as "cameraId".
         */
        public int defaultCameraId;
        /**
         * Null while no camera is held; releaseCamera and a failed open leave it null, which
         * CaptureTask checks before shooting.
         */
        public Camera camera;

        // the parameters are not used
        public CameraHelper(makeup_Act_Camera owner, makeup_Act_Camera listener, makeup_Act_Camera callback,
                makeup_Act_Camera host, CameraHelper previous) {
        }

        /**
         * Opens the given id only if no camera is held, then sets the preview size, picture size,
         * JPEG quality, orientation and focus, and starts the preview into the filter renderer.
         * If opening fails, camera stays null and the NullPointerException from getParameters
         * ends the method; a capture then reports the failure.
         */
        public final void openCamera(int id) {
            try {
                if (this.camera == null) {
                    try {
                        Objects.requireNonNull(makeup_Act_Camera.this.cameraConfig.features);
                        this.camera = Camera.open(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.camera = null;
                    }
                }
                Camera.Parameters parameters = makeup_Act_Camera.this.cameraHelper.camera.getParameters();
                // The preview size is chosen near 640 by 480 and the picture size as the largest
                // 4:3 size up to 1280 wide.
                Camera.Size previewSize = chooseBestPreviewSize(parameters.getSupportedPreviewSizes(), 640, 480);
                Camera.Size pictureSize = chooseBestPictureSize(parameters.getSupportedPictureSizes());
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                parameters.setJpegQuality(100);
                parameters.set("orientation", "portrait");
                // Continuous-picture focus is set only when the camera lists it, and CaptureTask
                // reads the mode back to decide whether to autofocus.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
                CameraConfigProvider config = makeup_Act_Camera.this.cameraConfig;
                Activity activity = (Activity) makeup_Act_Camera.this.activityContext;
                this.camera.setDisplayOrientation(config.getCameraDisplayOrientation(activity, id));
                makeup_Act_Camera.this.filterHolder.d(this.camera);
            } catch (NullPointerException ignored) {
            }
        }

        /**
         * With no camera held, the NullPointerException from the first line is caught, so calling
         * this twice, as a switch followed by onPause can, leaves camera null and does nothing
         * else.
         */
        public final void releaseCamera() {
            try {
                // The preview callback is cleared before stopPreview and release so that no frame
                // is delivered to a released camera.
                makeup_Act_Camera.this.cameraHelper.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Shows seconds and fades it out over 1000 ms; the fade's end calls this again with one less,
     * so 3 shows 3, 2 and 1 one second apart and then 0 blanks the text and stops.
     */
    public void startCountdown(TextView textView, int seconds) {
        this.countdownView = textView;
        if (seconds == 0) {
            textView.setText("");
            return;
        }
        textView.setText(String.valueOf(seconds));
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeAnimation.setDuration(1000);
        // Only values above zero reach this line, so lastCountdown keeps the last number that was
        // actually on screen.
        this.lastCountdown = seconds;
        this.fadeAnimation.setAnimationListener(new CountdownAnimationListener(seconds));
        this.countdownView.startAnimation(this.fadeAnimation);
    }

    /**
     * Keeps the number its fade shows and starts the next step with one less when the fade ends.
     */
    public class CountdownAnimationListener implements AnimationListener {
        public final int timerSecond;

        public CountdownAnimationListener(int timerSecond) {
            this.timerSecond = timerSecond;
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            makeup_Act_Camera.this.startCountdown(makeup_Act_Camera.this.countdownView, this.timerSecond - 1);
        }
    }

    // largest 4:3 size up to 1280 wide, otherwise the first supported size
    public Camera.Size chooseBestPictureSize(List<Camera.Size> list) {
        Camera.Size size = null;
        for (Camera.Size candidate : list) {
            // The 4:3 test uses integer division: 1280 by 960 gives 320 and 320 and passes, while
            // 1280 by 720 gives 320 and 240 and fails.
            boolean rightAspect = candidate.width / 4 == candidate.height / 3;
            boolean bigger = size == null || candidate.width > size.width;
            boolean withinLimit = candidate.width <= 1280;
            if (rightAspect && withinLimit && bigger) {
                size = candidate;
            }
        }
        if (size == null) {
            return list.get(0);
        }
        return size;
    }

//Start of Random Filter
    public class RandomFilterClick implements OnClickListener{
        @Override
        public void onClick(View v) {
            filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
            galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
            rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            squareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.selfie_camera_timer);
            // Picks from 0 to 20.
            effectIndex = new Random().nextInt(effectIcons.length);
            applyFilter(effectIndex);
            gpuLabel.setVisibility(View.VISIBLE);
            gpuLabel.setText(effectNames[effectIndex]);
            gpuLabel.setTextSize(30);
            gpuLabel.removeCallbacks(hideLabelTask);
            hideLabelTask = new HideLabelTask();
            gpuLabel.postDelayed(hideLabelTask, 5000);
            int selected = makeup_Act_Camera.this.effectIndex;
            // The chosen thumbnail gets a black background and every other one white, the same
            // highlight EffectClick draws.
            for (int index = 0; index < makeup_Act_Camera.this.effectIcons.length; index++) {
                ImageView overlay = makeup_Act_Camera.this.findViewById(index);
                if (selected == index) {
                    overlay.setBackgroundColor(Color.BLACK);
                } else {
                    overlay.setBackgroundColor(Color.WHITE);
                }
            }
        }
        /**
         * Hides the effect label once its 5 s are up.
         */
        public class HideLabelTask implements Runnable{
            @Override
            public void run() {
                gpuLabel.setVisibility(View.INVISIBLE);
            }
        }
    }

//Start of Square
    public class SquareClick implements OnClickListener{
        @Override
        public void onClick(View v) {
            filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
            galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
            rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            squareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.selfie_camera_timer);
            // Square frame: two covers hide the preview above and below a centred square as wide
            // as the camera layout.
            makeup_Act_Camera.this.ratioMode = 1;
            int width = makeup_Act_Camera.this.cameraLayout.getWidth();
            ViewGroup.LayoutParams layoutParams = makeup_Act_Camera.this.topCover.getLayoutParams();
            // Each cover is half of what remains after the square; for a 1080 by 1920 layout each
            // is (1920 - 1080) / 2 = 420 pixels high.
            int layoutHeight = (makeup_Act_Camera.this.cameraLayout.getHeight() - width) / 2;
            layoutParams.height = layoutHeight;
            layoutParams.width = width;
            makeup_Act_Camera.this.topCover.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = makeup_Act_Camera.this.bottomCover.getLayoutParams();
            layoutParams2.height = layoutHeight;
            layoutParams2.width = width;
            makeup_Act_Camera.this.bottomCover.setLayoutParams(layoutParams2);
            makeup_Act_Camera.this.squareButton.setVisibility(View.VISIBLE);
            makeup_Act_Camera.this.rectangleButton.setVisibility(View.INVISIBLE);
            makeup_Act_Camera.this.topCover.setVisibility(View.VISIBLE);
            makeup_Act_Camera.this.bottomCover.setVisibility(View.VISIBLE);
        }
    }

//Start of Rectangle
    public class RectangleClick implements OnClickListener{
        @Override
        public void onClick(View v) {
            filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
            galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
            rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            squareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.selfie_camera_timer);
            // Rectangle frame: both covers are hidden, so the whole preview is in the shot.
            makeup_Act_Camera.this.ratioMode = 0;
            makeup_Act_Camera.this.squareButton.setVisibility(View.INVISIBLE);
            makeup_Act_Camera.this.rectangleButton.setVisibility(View.VISIBLE);
            makeup_Act_Camera.this.topCover.setVisibility(View.INVISIBLE);
            makeup_Act_Camera.this.bottomCover.setVisibility(View.INVISIBLE);
        }
    }

//Start of Effect Click
    public class EffectClick implements OnClickListener{
        public int viewId;
        /**
         * The thumbnail's id is read once here; each construction also stores the view in the
         * outer selectedOverlay, replacing the one before.
         */
        public EffectClick(ImageView overlay) {
            selectedOverlay = overlay;
            viewId = selectedOverlay.getId();
        }

        @Override
        public void onClick(View view) {
            // The tapped thumbnail gets a black background and the rest white; view.getId() equals
            // viewId because this listener is set on that same view.
            for (int i=0; i < effectIcons.length; i++)
            {
                ImageView overlay = findViewById(i);
                if (view.getId() == i){
                    overlay.setBackgroundColor(Color.BLACK);
                }
                else
                {
                    overlay.setBackgroundColor(Color.WHITE);
                }
            }
            // The effect name is shown at size 30 and hidden 5 s later by a new task.
            gpuLabel.setVisibility(View.VISIBLE);
            gpuLabel.setText(effectNames[viewId]);
            gpuLabel.setTextSize(30);
            gpuLabel.removeCallbacks(hideLabelTask);
            hideLabelTask = new HideEffectLabelTask();
            gpuLabel.postDelayed(hideLabelTask, 5000);

            // Case 0 calls setFilter directly. The others reuse applyFilter.
            switch (viewId){
                case 0:
                    setFilter(FilterTools.createFilter(makeup_Act_Camera.this,
                            FilterTools.FilterType.WHITE_BALANCE));
                    filterHolder.b();
                    break;
                case 1:
                    applyFilter(1);
                    break;
                case 2:
                    applyFilter(2);
                    break;
                case 3:
                    applyFilter(3);
                    break;
                case 4:
                    applyFilter(4);
                    break;
                case 5:
                    applyFilter(5);
                    break;
                case 6:
                    applyFilter(6);
                    break;
                case 7:
                    applyFilter(7);
                    break;
                case 8:
                    applyFilter(8);
                    break;
                case 9:
                    applyFilter(9);
                    break;
                case 10:
                    applyFilter(10);
                    break;
                case 11:
                    applyFilter(11);
                    break;
                case 12:
                    applyFilter(12);
                    break;
                case 13:
                    applyFilter(13);
                    break;
                case 14:
                    applyFilter(14);
                    break;
                case 15:
                    applyFilter(15);
                    break;
                case 16:
                    applyFilter(16);
                    break;
                case 17:
                    applyFilter(17);
                    break;
                case 18:
                    applyFilter(18);
                    break;
                case 19:
                    applyFilter(19);
                    break;
                case 20:
                    applyFilter(20);
                    break;
                default:
                    break;
            }
        }
        public class HideEffectLabelTask implements Runnable{
            @Override
            public void run() {
                gpuLabel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Picks the size whose ratio is within 0.1 of width / height and whose height is nearest the
     * target; failing that, the size whose height is nearest regardless of ratio.
     */
    public Camera.Size chooseBestPreviewSize(List<Camera.Size> list, int width, int height) {
        if (list == null) {
            return null;
        }
        Camera.Size size = null;
        double targetRatio = ((double) width) / ((double) height);
        double minAnyDiff = Double.MAX_VALUE;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size candidate : list) {
            // For the 640 by 480 target the ratio is about 1.333: 1280 by 720 (1.778) is skipped,
            // 800 by 600 passes at a height gap of 120, and 640 by 480 wins with a gap of 0.
            if (Math.abs((((double) candidate.width) / ((double) candidate.height)) - targetRatio) <= 0.1d && Math.abs(candidate.height - height) < minDiff) {
                size = candidate;
                minDiff = Math.abs(candidate.height - height);
            }
        }
        // Reached when no size is close enough in ratio; an empty list also leaves size null, and
        // the method returns that null.
        if (size == null) {
            for (Camera.Size candidate : list) {
                if (Math.abs(candidate.height - height) < minAnyDiff) {
                    size = candidate;
                    minAnyDiff = Math.abs(candidate.height - height);
                }
            }
        }
        return size;
    }

    /**
     * Hides the startup label that onCreate shows for 5 s.
     */
    public class HideGpuLabelTask implements Runnable{
        @Override
        public void run() {
            gpuLabel.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Hides backView 1 s after onCreate.
     */
    public class HideBackViewTask implements Runnable{
        @Override
        public void run() {
            backView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Disables every control while a countdown runs; enableControls restores them in onBackPressed
     * and onResume.
     */
    public void disableControls() {
        switchCameraButton.setEnabled(false);
        captureButton.setEnabled(false);
        timerButton.setEnabled(false);
        rectangleButton.setEnabled(false);
        squareButton.setEnabled(false);
        filterButton.setEnabled(false);
        editButton.setEnabled(false);
        galleryButton.setEnabled(false);
    }

    public void enableControls() {
        switchCameraButton.setEnabled(true);
        captureButton.setEnabled(true);
        timerButton.setEnabled(true);
        rectangleButton.setEnabled(true);
        squareButton.setEnabled(true);
        filterButton.setEnabled(true);
        editButton.setEnabled(true);
        galleryButton.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (this.isCapturing == true) {
                Toast.makeText(this, "Capture photo in progress...", Toast.LENGTH_SHORT).show();
            } else {
                this.isTimerActive = true;
                this.filterButton.setImageResource(R.drawable.selfie_camera_radom_filter);
                this.galleryButton.setImageResource(R.drawable.selfie_camera_gallery);
                this.rectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                this.squareButton.setImageResource(R.drawable.selfie_camera_square);
                this.timerButton.setImageResource(R.drawable.selfie_camera_timer);
                disableControls();
                this.timerPanel.setVisibility(View.GONE);
                this.galleryButton.setEnabled(false);
                startCountdown(this.countdownText, this.countdownSeconds);
                this.handler = new Handler();
                this.handler.postDelayed(this.countdownRunnable, (long) (this.countdownSeconds * 1000));
            }
            // Set on each press, including one refused with the toast; each press posts its own
            // reset, so the flag is cleared ten seconds after the earliest press still pending.
            this.isCapturing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    makeup_Act_Camera.this.isCapturing = false;
                }
            }, 10000);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onDownloadError(String message) {
        Log.d("failed image picking ", message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    makeup_Act_Camera.this.progressDialog.dismiss();
                } catch (Exception ex) {
                }
                // lastImagePath holds the path from the most recent onDownloadResult, or null when
                // none has arrived, which means nothing was chosen.
                if (makeup_Act_Camera.this.lastImagePath == null) {
                    makeup_Act_Camera.this.showToast("Please select the image");
                } else {
                    makeup_Act_Camera.this.showToast("Image not supported");
                }
            }
        });
    }

    /**
     * Replaces any toast still showing so messages do not queue, and uses the application context
     * so the toast does not depend on this activity.
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // 111 comes from onCreate; 100 and 110 are handled here when a permission request with
        // those codes returns.
        switch (requestCode) {
            case 100: {
                // When granted, it opens the preview screen with no extras and finishes this one.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(
                            activityContext,
                            makeup_Act_Camera_Preview.class);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            case 110: {
                // When granted, it saves and previews lastBitmap; when denied, control continues
                // into the 111 check, which fails in the same way and finishes.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAndPreview(lastBitmap);
                    break;
                }
            }
            case 111: {
                // A granted camera permission leaves the screen open; a denial or an empty result
                // finishes it.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onDownloadProgress(DownloadError chosen) {
    }

}
