/*
 * Launches the app as a launcher would and draws its first screen to a PNG. The launch intent
 * comes from the package manager, its component's class name is loaded as an Activity subclass,
 * and Robolectric builds that class with the same intent, runs setup and makes it visible. Two
 * buttons must be visible, then the window's decor view is drawn into target/start-screen.png.
 */
package com.solvolix.makeupcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host the way a launcher does: the manifest's launcher activity, resolved
 * through the package manager, drawn into target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void launcherOpensTheStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when the manifest names no launcher activity, which the next assertion
        // turns into a readable failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is laid out and has a nonzero size for
        // the bitmap below.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().visible().get();
        System.out.println("Started " + activity.getClass().getName());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_start).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());

        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which is why the activity was made
        // visible first.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File("target", "start-screen.png");
        // Creates target when it is missing; the result is ignored because the folder may already
        // exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to " + png.getAbsolutePath());
        // A nonzero length shows that compress wrote data.
        assertTrue(png.length() > 0);
    }
}
