/*
 * Checks the by_Beauty hub after openHub. It finds 68 landmarks on the generated picture, and each
 * tool button starts its editor for a result with the current imagePath and an EffectType extra
 * that tells the shared lip screen which effect to paint. A result carrying a picture's URI
 * replaces the shown bitmap and the hub's imagePath, and Done passes that path to
 * makeup_by_FilterActivity. A cancelled result leaves both as they were.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.common.image.store.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class by_BeautyTest {

    @Test
    public void hubFindsFaceOpensEachToolShowsItsPictureAndDoneOpensFinalEditor() throws Exception {
        by_Beauty hub = BeautyFixture.openHub();
        // The editors' tests read these 68 landmarks by index.
        assertEquals(68, by_Beauty.landmarks.size());

        // The three arrays run in step, so tool i opens screens[i] with types[i] as the
        // isBlushChecked extra. Lip colour, blush and foundation share by_Beauty_Lip and differ
        // only by that extra; the other tools send none, so it reads null.
        int[] tools = {R.id.linMainEye, R.id.linMainColor, R.id.linMainBlush, R.id.linMainFoundation, R.id.linMainWhiten, R.id.linMainBlur1};
        Class<?>[] screens = {by_Beauty_Eye.class, by_Beauty_Lip.class, by_Beauty_Lip.class, by_Beauty_Lip.class, by_Beauty_White.class, by_Beauty_Blur.class};
        Object[] types = {null, by_Beauty.EffectType.LIPCOLOR, by_Beauty.EffectType.BLUSH, by_Beauty.EffectType.FOUNDATION, null, null};
        for (int i = 0; i < tools.length; i++) {
            ShadowActivity.IntentForResult started = BeautyFixture.openTool(hub, tools[i]);
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(ImageStore.lastSavedPath, started.intent.getStringExtra("imagePath"));
            assertSame(types[i], started.intent.getSerializableExtra("isBlushChecked"));
        }

        // A tool hands back its picture: the hub shows it and its Done passes that path on.
        ShadowActivity.IntentForResult eye = BeautyFixture.openTool(hub, R.id.linMainEye);
        String edited = BeautyFixture.savePicture("edited.png");
        // Code 100 is what the eye editor returns, as by_Beauty_EyeTest checks; the hub takes the
        // URI's path as its new imagePath.
        shadowOf(hub).receiveResult(eye.intent, 100, new Intent().setData(Uri.fromFile(new File(edited))));
        // (The host's MediaStore hands back a stand-in bitmap, so only which one is shown is checked.)
        Bitmap shown = ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap();
        assertNotNull(shown);
        // The ImageView shows the very bitmap held in the hub's field.
        assertSame(hub.bitmap, shown);
        assertEquals(edited, hub.imagePath);

        // Done passes the edited path rather than lastSavedPath, which shows that the result
        // replaced the path.
        hub.findViewById(R.id.linMainDone).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(makeup_by_FilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(edited, next.getStringExtra("imagePath"));
    }

    @Test
    public void aCancelledToolLeavesThePictureAndPath() throws Exception {
        by_Beauty hub = BeautyFixture.openHub();
        // Kept so that identity can show a cancel neither decodes nor replaces the shown bitmap.
        Bitmap before = hub.bitmap;
        ShadowActivity.IntentForResult lip = BeautyFixture.openTool(hub, R.id.linMainColor);
        shadowOf(hub).receiveResult(lip.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(hub.bitmap);
        assertSame(before, ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.mainBitmap)).getDrawable()).getBitmap());
        hub.findViewById(R.id.linMainDone).performClick();
        // With no accepted result, the path sent on is still the picked one.
        assertEquals(ImageStore.lastSavedPath, shadowOf(hub).getNextStartedActivity().getStringExtra("imagePath"));
    }
}
