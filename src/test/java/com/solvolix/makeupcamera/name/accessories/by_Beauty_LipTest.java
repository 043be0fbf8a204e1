/*
 * Runs lip colour, blush and foundation in turn through the shared lip editor and checks where
 * each one paints. Every pass picks colour 1, sets intensity 90 and returns code 200 with its
 * file, which the hub takes as its new imagePath, so each later pass is compared with the file
 * before it. Pressing back instead returns a cancel with no data.
 */
package com.solvolix.makeupcamera.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.widget.SeekBar;

import com.solvolix.makeupcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class by_Beauty_LipTest {

    /** Opens the tool from the hub, picks a colour, raises the intensity, Done; returns the saved picture. */
    private static Bitmap paint(by_Beauty hub, int toolId) {
        // The lip screen is built from the hub's started intent, so the EffectType extra of that
        // tool decides what it paints.
        ShadowActivity.IntentForResult started = BeautyFixture.openTool(hub, toolId);
        by_Beauty_Lip lip = Robolectric.buildActivity(by_Beauty_Lip.class, started.intent).setup().get();
        BeautyFixture.tap(lip.colorRecycler, 1);
        assertEquals(1, lip.selectedIndex);
        ((SeekBar) lip.findViewById(R.id.lipSeekBar)).setProgress(90);
        lip.findViewById(R.id.linLipDone).performClick();

        assertTrue(lip.isFinishing());
        assertEquals(200, shadowOf(lip).getResultCode());
        String path = shadowOf(lip).getResultIntent().getData().getPath();
        // Feeds the result to the hub, so its imagePath moves to this file before the next tool
        // opens.
        shadowOf(hub).receiveResult(started.intent, 200, shadowOf(lip).getResultIntent());
        assertEquals(path, hub.imagePath);
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void lipColourBlushAndFoundationEachPaintTheirOwnRegion() throws Exception {
        by_Beauty hub = BeautyFixture.openHub();
        Bitmap source = BitmapFactory.decodeFile(hub.imagePath);
        // Probe points: mouth averages landmarks 48 to 59, cheek lies halfway from landmark 2 to
        // 31, nose is landmark 29, and corner sits off the face.
        PointF mouth = BeautyFixture.center(48, 59);
        PointF cheek = BeautyFixture.center(2, 2);
        cheek.offset((by_Beauty.landmarks.get(31).point.x - cheek.x) / 2, (by_Beauty.landmarks.get(31).point.y - cheek.y) / 2);
        PointF nose = BeautyFixture.center(29, 29);
        PointF corner = new PointF(5, 5);

        Bitmap lips = paint(hub, R.id.linMainColor);
        assertTrue(BeautyFixture.changedAt(source, lips, mouth));
        // Lip colour must leave the cheek and nose untouched.
        assertTrue(!BeautyFixture.changedAt(source, lips, cheek) && !BeautyFixture.changedAt(source, lips, nose));

        Bitmap blush = paint(hub, R.id.linMainBlush);
        assertTrue(BeautyFixture.changedAt(lips, blush, cheek));
        // Blush is compared with the lip result, so only its own change counts.
        assertTrue(!BeautyFixture.changedAt(lips, blush, mouth) && !BeautyFixture.changedAt(lips, blush, nose));

        Bitmap foundation = paint(hub, R.id.linMainFoundation);
        assertTrue(BeautyFixture.changedAt(blush, foundation, nose) && BeautyFixture.changedAt(blush, foundation, cheek));
        // Compared with the source, the corner is still identical after all three passes, so none
        // of them touched the background.
        assertTrue(!BeautyFixture.changedAt(source, foundation, corner));
    }

    @Test
    public void backReturnsNothing() throws Exception {
        by_Beauty hub = BeautyFixture.openHub();
        ShadowActivity.IntentForResult started = BeautyFixture.openTool(hub, R.id.linMainBlush);
        by_Beauty_Lip lip = Robolectric.buildActivity(by_Beauty_Lip.class, started.intent).setup().get();
        lip.findViewById(R.id.ivBack).performClick();
        assertTrue(lip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lip).getResultCode());
        // Back finishes with RESULT_CANCELED and no intent, so the hub gets no URI to read.
        assertNull(shadowOf(lip).getResultIntent());
    }
}
