/*
 * Robolectric tests for the selfie camera screen and the screens it leads to. They cover effect
 * and random filter choice, the timer, square and rectangle covers, the camera switch and the
 * orientation sensor's lifecycle. They also follow a capture to temp.jpg and on to the preview,
 * the storage permission path, failures, and gallery picks that pass through the crop screen into
 * the beauty hub. The JpegCamera shadow reads the static fields jpeg and openFails, so a test sets
 * them before opening the screen. setUp resets these and the screens' static flags, and registers
 * camera 0 facing back at 90 degrees and camera 1 facing front at 270. A capture needs a click, a
 * looper idle and then the autofocus callback, in that order, which capture() performs.
 */
package com.solvolix.makeupcamera.name.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;
import com.solvolix.makeupcamera.name.accessories.by_Beauty;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.common.image.store.ImageStore;
import app.shared.util.image.filter.FilterTools;
import common.makeup.util.files.AppPaths;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfieCameraTest.JpegCamera.class)
public class SelfieCameraTest {

    /** What the host's camera hands the JPEG callback; null keeps Robolectric's empty byte[0]. */
    static byte[] jpeg;
    /** Makes the host's camera refuse to open, as when another app holds it. */
    static boolean openFails;

    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static open is shadowed too, so a failure can be thrown before any Camera exists;
         * otherwise Robolectric's own open returns a camera that records previewing and focus
         * requests.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            if (openFails) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }

        /**
         * With jpeg set, the shutter and raw callbacks are skipped and the JPEG callback runs at
         * once, before takePicture returns, with null in place of the camera.
         */
        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpg) {
            if (jpeg == null) {
                super.takePicture(shutter, raw, jpg);
            } else {
                jpg.onPictureTaken(jpeg, null);
            }
        }
    }

    static Bitmap picture(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // One solid colour, so every crop of the picture has the same pixel at its centre, which
        // cropIntoTheBeautyHub relies on.
        bmp.eraseColor(Color.rgb(30, 140, 220));
        return bmp;
    }

    /** Has the host's camera hand the capture a JPEG of picture(w, h). */
    static void cameraGives(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture(w, h).compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
    }

    /** Reads a picture file as the app's own code does (a stream). */
    static Bitmap decode(String path) throws Exception {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            // decodeStream gives null for bytes it cannot decode, so a bad file shows up as a
            // NullPointerException in the caller.
            return BitmapFactory.decodeStream(in);
        }
    }

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // App statics outlive a single test, so each one the tests or screens change is reset here
        // before the next screen is built.
        jpeg = null;
        openFails = false;
        makeup_Act_Camera.frontCameraFlag = 0;
        makeup_Act_Camera.lastFilter = null;
        by_Option.beautyMode = by_Option.makeupMode = makeup_Act_Camera_Preview.cameraFlag = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both permissions are granted so the screen opens the camera straight away; the storage
        // test denies one again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.clearCameraInfo();
        // facing takes the id: 0 is CameraInfo.CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT, so
        // camera 1 is the front one the screen opens first.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    makeup_Act_Camera open() {
        return Robolectric.buildActivity(makeup_Act_Camera.class).setup().get();
    }

    Class<?> type(FilterTools.FilterType t) {
        // Filters are compared by class, because createFilter builds a new instance on every call.
        return FilterTools.createFilter(app, t).getClass();
    }

    /** Runs the posted capture; the host's camera focuses first ("auto" focus mode). */
    static void capture(makeup_Act_Camera cam) {
        cam.findViewById(R.id.ibCapture).performClick();
        // The click posts the capture, and idling runs it up to the autofocus request; without
        // this step hasRequestedAutoFocus would still be false.
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = cam.cameraHelper.camera;
        ShadowCamera shadow = shadowOf(camera);
        assertTrue(shadow.hasRequestedAutoFocus());
        // A successful focus result lets the screen go on to takePicture, which JpegCamera
        // answers.
        shadow.invokeAutoFocusCallback(true, camera);
    }

    @Test
    public void effectsRandomShapeAndSwitch() {
        makeup_Act_Camera cam = open();
        assertEquals(type(FilterTools.FilterType.WHITE_BALANCE), cam.currentFilter.getClass());
        // The front camera, id 1, opens by default, and WHITE_BALANCE is the starting filter.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(cam.cameraHelper.camera).isPreviewing());

        cam.findViewById(R.id.ibEdit).performClick();
        assertEquals(View.VISIBLE, cam.filterPanel.getVisibility());
        // Effect buttons use their effect index as view id, which follows the FilterType order: 7
        // is I_INKWELL, 18 is VIGNETTE and, in a later test, 20 is SEPIA.
        cam.findViewById(7).performClick();
        assertEquals(type(FilterTools.FilterType.I_INKWELL), cam.currentFilter.getClass());
        assertEquals(cam.currentFilter, cam.filterHolder.b.filter);
        assertEquals("INKWELL", cam.gpuLabel.getText().toString());
        cam.findViewById(18).performClick();
        assertEquals(type(FilterTools.FilterType.VIGNETTE), cam.currentFilter.getClass());
        cam.findViewById(R.id.inDownArrow).performClick();
        assertEquals(View.INVISIBLE, cam.filterPanel.getVisibility());
        assertEquals(View.VISIBLE, cam.lowerPanel.getVisibility());

        cam.findViewById(R.id.ibFilter).performClick();
        // The random button sets effectIndex; that effect's name goes into the label and its
        // button turns black.
        assertEquals(cam.effectNames[cam.effectIndex], cam.gpuLabel.getText().toString());
        assertEquals(Color.BLACK,
                ((ColorDrawable) cam.findViewById(cam.effectIndex).getBackground()).getColor());

        cam.findViewById(R.id.ibTimer).performClick();
        assertEquals(View.VISIBLE, cam.timerPanel.getVisibility());
        // The seek bar's progress is taken as seconds, so progress 3 gives a three-second
        // countdown.
        cam.timerSeekBar.setProgress(3);
        assertEquals(3, cam.countdownSeconds);

        // Rectangle mode is ratioMode 1 and shows the top cover and the square button; square mode
        // is 0 and hides the bottom cover.
        cam.findViewById(R.id.ibPhotoRectangle).performClick();
        assertEquals(1, cam.ratioMode);
        assertEquals(View.VISIBLE, cam.topCover.getVisibility());
        assertEquals(View.VISIBLE, cam.squareButton.getVisibility());
        cam.findViewById(R.id.ibPhotoSquare).performClick();
        assertEquals(0, cam.ratioMode);
        assertEquals(View.INVISIBLE, cam.bottomCover.getVisibility());

        assertEquals(View.VISIBLE, cam.switchCameraButton.getVisibility());
        // Three seconds of posted work run before the switch is tapped, so anything the screen
        // delayed has happened first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        cam.switchCameraButton.performClick();
        // After the switch, the back camera, id 0, is open and previewing, and frontCameraFlag
        // records the change as 1.
        assertEquals(0, cam.cameraHelper.defaultCameraId);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(cam.cameraHelper.camera).isPreviewing());
        assertEquals(1, makeup_Act_Camera.frontCameraFlag);
    }

    @Test
    public void orientationSensorIsReleasedWhilePaused() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Without an accelerometer there is nothing for the screen to listen to, so one is added
        // before the screen starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<makeup_Act_Camera> controller = Robolectric.buildActivity(makeup_Act_Camera.class).setup();
        // One listener while resumed, none while paused, one again on resume and none after
        // destroy.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void captureWithACameraThatFailedToOpenRestartsTheScreen() {
        // Opening fails, so the capture click finds no camera; the screen must show its error
        // toast, finish and start itself again.
        openFails = true;
        makeup_Act_Camera cam = open();
        cam.findViewById(R.id.ibCapture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("There is some problem in capturing the image, try again",
                ShadowToast.getTextOfLatestToast());
        assertTrue(cam.isFinishing());
        assertEquals(makeup_Act_Camera.class.getName(),
                shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void randomFilterAppliesTheEffectItNames() {
        makeup_Act_Camera cam = open();
        cam.findViewById(R.id.ibEdit).performClick();
        cam.findViewById(R.id.inDownArrow).performClick();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        // Taps until every effect index has been seen, capped at 2000 so a picker that never
        // reaches some index fails the final check rather than looping forever.
        for (int tap = 0; tap < 2000 && seen.size() < cam.effectNames.length; tap++) {
            cam.findViewById(R.id.ibFilter).performClick();
            int index = cam.effectIndex;
            seen.add(index);
            Class<?> random = cam.currentFilter.getClass();
            assertEquals(cam.effectNames[index], cam.gpuLabel.getText().toString());
            // Tapping the named effect's button must give the same filter class as the random
            // pick, which shows the random choice applies the effect it names.
            cam.findViewById(index).performClick();
            assertEquals(cam.currentFilter.getClass(), random);
        }
        assertEquals(cam.effectNames.length, seen.size());
    }

    @Test
    public void captureSavesTempJpgAndOpensPreviewWithItsSettings() throws Exception {
        cameraGives(400, 300);
        makeup_Act_Camera cam = open();
        // Rectangle mode and SEPIA (id 20) are chosen before the capture, then the panel is closed
        // again.
        cam.findViewById(R.id.ibPhotoRectangle).performClick();
        cam.findViewById(R.id.ibEdit).performClick();
        cam.findViewById(20).performClick();
        cam.findViewById(R.id.inDownArrow).performClick();

        capture(cam);

        File temp = new File(AppPaths.directory + "temp.jpg");
        Bitmap saved = decode(temp.getPath());
        // The 400x300 JPEG is saved as given; squaring happens later, in the preview screen.
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(makeup_Act_Camera_Preview.class.getName(), next.getComponent().getClassName());
        assertEquals(temp.getPath(), next.getStringExtra("file_cap"));
        // flag 1 marks a capture that was saved at once; rotation carries the static
        // deviceOrientation and cameraId the front camera.
        assertEquals(1, next.getIntExtra("flag", -1));
        assertEquals(1, next.getIntExtra("cameraId", -1));
        assertEquals(makeup_Act_Camera.deviceOrientation, next.getIntExtra("rotation", -2));
        // The chosen filter travels through the static lastFilter, not through the intent.
        assertEquals(type(FilterTools.FilterType.SEPIA), makeup_Act_Camera.lastFilter.getClass());
        assertTrue(cam.isFinishing());
    }

    /** The crop screen started by a selfie screen: shows the file, crops 1:1 into the beauty hub. */
    static void cropIntoTheBeautyHub(Intent toCrop) throws Exception {
        Bitmap picture = decode(toCrop.getStringExtra("imagePath"));
        makeup_CropActivity crop = Robolectric.buildActivity(makeup_CropActivity.class, toCrop).setup().get();
        // The crop view starts with the whole picture, so its first crop equals the file as
        // decoded.
        assertTrue(crop.cropView.getCroppedBitmap().sameAs(picture));
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();

        // ImageStore.lastSavedPath holds the place the crop was written to.
        File saved = new File(ImageStore.lastSavedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Beauty Camera1"), saved.getParentFile());
        // A 1:1 crop keeps the shorter side: 400x300 gives 300x300 and 120x90 gives 90x90.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = decode(saved.getPath());
        assertEquals(side + "x" + side, square.getWidth() + "x" + square.getHeight());
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(by_Beauty.class.getName(), next.getComponent().getClassName());
        by_Beauty hub = Robolectric.buildActivity(by_Beauty.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap();
        assertEquals(side, shown.getWidth());
        // The centre pixels can match because picture() fills the image with one colour.
        assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), shown.getPixel(side / 2, side / 2));
    }

    @Test
    public void captureThenEditCropsIntoTheBeautyHub() throws Exception {
        cameraGives(400, 300);
        makeup_Act_Camera cam = open();
        capture(cam);
        // The preview is built from the very intent the camera started, with temp.jpg and flag 1,
        // and idled so its save finishes before edit is tapped.
        makeup_Act_Camera_Preview preview = Robolectric.buildActivity(makeup_Act_Camera_Preview.class,
                shadowOf(cam).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.linCameraEdit).performClick();
        cropIntoTheBeautyHub(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void captureWithoutStorageAsksThenSavesOnceGranted() throws Exception {
        // A small picture keeps the test quick, and storage is denied so the capture has to ask
        // first.
        cameraGives(64, 48);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        makeup_Act_Camera cam = open();
        capture(cam);
        // Request code 110 is the one answered below; meanwhile the captured bitmap is kept in
        // lastBitmap.
        assertEquals(110, shadowOf(cam).getLastRequestedPermission().requestCode);
        // Cleared so the next started activity can only come from the grant.
        shadowOf(cam).clearNextStartedActivities();
        assertNotNull(cam.lastBitmap);

        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        cam.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0});
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(makeup_Act_Camera_Preview.class.getName(), next.getComponent().getClassName());
        // After a grant, the preview gets flag 0 instead of 1.
        assertEquals(0, next.getIntExtra("flag", -1));
    }

    @Test
    public void captureWithHostsEmptyPictureRestartsTheScreen() {
        // jpeg is null here, so the shadow hands the callback an empty array, which cannot be
        // decoded.
        makeup_Act_Camera cam = open();
        capture(cam);
        assertEquals("There is some problem in capturing the image, try again",
                ShadowToast.getTextOfLatestToast());
        assertTrue(cam.isFinishing());
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(makeup_Act_Camera.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void galleryPickCropsIntoTheBeautyHubAndGifIsRefused() throws Exception {
        File jpg = new File(app.getExternalFilesDir(null), "pick.jpg");
        File gif = new File(app.getExternalFilesDir(null), "anim.gif");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            picture(120, 90).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(gif)) {
            // The file holds only a GIF header and no image.
            out.write("GIF89a".getBytes());
        }
        makeup_Act_Camera cam = open();
        cam.findViewById(R.id.ibGallery).performClick();
        Intent pick = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(cam).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(cam).getNextStartedActivity();
        assertEquals(makeup_CropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap copy = decode(crop.getStringExtra("imagePath"));
        // The copy handed to the crop screen keeps the picked width of 120.
        assertEquals(120, copy.getWidth());
        cropIntoTheBeautyHub(crop);

        cam.findViewById(R.id.ibGallery).performClick();
        pick = shadowOf(cam).getNextStartedActivityForResult().intent;
        shadowOf(cam).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        shadowOf(Looper.getMainLooper()).idle();
        // The GIF must be refused with this toast.
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        shadowOf(cam).clearNextStartedActivities();
    }
}
