/*
 * Drives the by_Option screen through its buttons and result callbacks and checks the static modes
 * and bitmap it leaves for the crop screen. Each pick button starts a gallery or camera intent for
 * a result, and feeding a result back sets by_Option.bitmap and a mode flag and then starts
 * makeup_CropActivity. Without granted permissions, a button asks for four permissions instead,
 * and a refusal shows a dialog whose buttons dismiss it or ask again. The statics outlive each
 * test, so every test starts from cleared values.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.activities.makeup_by_MyCreationActivity;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;
import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera_Preview;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The option screen's picks open the crop screen; a refused permission shows the dialog. */
@RunWith(RobolectricTestRunner.class)
public class OptionScreenTest {
    /**
     * Every permission the screen asks for; granting all of them lets the buttons act at once
     * instead of requesting.
     */
    static final String[] ALL = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.SET_WALLPAPER"};

    /**
     * The modes and bitmap are static, so a value left by an earlier test could make the flag and
     * null checks pass by accident.
     */
    @Before
    public void clearModes() {
        by_Option.beautyMode = false;
        by_Option.makeupMode = false;
        by_Option.bitmap = null;
        makeup_Act_Camera_Preview.cameraFlag = false;
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one start; it
     * throws if nothing was started.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void picksOpenTheCropScreenWithTheirMode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        by_Option option = Robolectric.buildActivity(by_Option.class).setup().get();
        // A 64x48 file under DCIM; its file URI goes back as the pick result.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/face.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        option.findViewById(R.id.mainOptionBeautys).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(option).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // receiveResult calls onActivityResult with the request code the pick was started with, so
        // the test needs no knowledge of that code.
        shadowOf(option).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(by_Option.beautyMode);
        assertNotNull("the host's MediaStore answers the pick with its own bitmap", by_Option.bitmap);
        assertEquals(makeup_CropActivity.class.getName(), startedClass(option));

        option.findViewById(R.id.mainOPtionMakeup).performClick();
        pick = shadowOf(option).getNextStartedActivityForResult();
        shadowOf(option).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(by_Option.makeupMode);
        // Choosing makeup clears the beauty flag, so the two modes exclude each other.
        assertFalse(by_Option.beautyMode);
        assertEquals(makeup_CropActivity.class.getName(), startedClass(option));

        option.findViewById(R.id.mainOptionCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(option).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(makeup_Act_Camera_Preview.cameraFlag);
        // The camera button sets cameraFlag and clears makeupMode before any result arrives.
        assertFalse(by_Option.makeupMode);
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The capture result carries its picture in the "data" extra, which the screen stores as
        // by_Option.bitmap.
        shadowOf(option).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(thumbnail, by_Option.bitmap);
        assertEquals(makeup_CropActivity.class.getName(), startedClass(option));

        // A cancelled capture opens nothing.
        option.findViewById(R.id.mainOptionCamera).performClick();
        capture = shadowOf(option).getNextStartedActivityForResult();
        // Resetting the bitmap lets the null check show that the cancelled result set nothing,
        // rather than the previous capture lingering.
        by_Option.bitmap = null;
        shadowOf(option).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, by_Option.bitmap);
        // The next started intent is the capture, whose implicit intent has no component, so a
        // null component shows that no crop screen followed.
        assertEquals("only the capture itself was started", null, shadowOf(option).getNextStartedActivity().getComponent());

        // My Creation opens directly, with no pick or result.
        option.findViewById(R.id.linMyCreation).performClick();
        assertEquals(makeup_by_MyCreationActivity.class.getName(), startedClass(option));
    }

    @Test
    public void chooserPickIsReadFromTheCopiedFile() throws Exception {
        // AsyncTask work runs inline, so reading the picked file completes during the result call
        // and the idle delivers what it posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        by_Option option = Robolectric.buildActivity(by_Option.class).setup().get();
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/chosen.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is called directly with request code 291, since no button started this
        // result; the bitmap must come back at the file's 64x48 size.
        option.onActivityResult(291, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(64, by_Option.bitmap.getWidth());
        assertEquals(48, by_Option.bitmap.getHeight());
        assertEquals(makeup_CropActivity.class.getName(), startedClass(option));
    }

    @Test
    public void refusedPermissionShowsTheDialogWhoseButtonsWork() {
        by_Option option = Robolectric.buildActivity(by_Option.class).setup().get();

        // Without grants, the click requests permissions rather than starting a pick.
        option.findViewById(R.id.mainOptionBeautys).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(option).getLastRequestedPermission();
        assertEquals(555, asked.requestCode);
        assertEquals(4, asked.requestedPermissions.length);
        assertFalse("nothing is picked before the permissions are granted", by_Option.beautyMode);

        // -1 is PackageManager.PERMISSION_DENIED for all four, which brings up the dialog.
        option.onRequestPermissionsResult(555, asked.requestedPermissions, new int[]{-1, -1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        // Later asks nothing new: the last request is still the one from the click.
        assertEquals(asked, shadowOf(option).getLastRequestedPermission());

        option.onRequestPermissionsResult(555, asked.requestedPermissions, new int[]{-1, -1, -1, -1});
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(option).getLastRequestedPermission();
        // Done makes a fresh request object under the same code, so the screen asked again.
        assertNotSame(asked, askedAgain);
        assertEquals(555, askedAgain.requestCode);

        // Granted: no dialog.
        option.onRequestPermissionsResult(555, asked.requestedPermissions, new int[]{0, 0, 0, 0});
        // 0 is PERMISSION_GRANTED; the latest dialog is still the earlier one, so granting showed
        // none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
