/*
 * Drives the start screen and the exit screen by clicking their buttons and reading which intents
 * they start from Robolectric's record, popping one per assertion. The start screen opens the
 * option screen, the store page and, on back, the exit screen. The exit screen rates the app,
 * falls back to the web page when no store app resolves, returns to the start screen on No and
 * closes on Yes.
 */
package com.solvolix.makeupcamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndExitScreenTest {

    @Test
    public void startShareAndBackOnTheStartScreen() {
        makeup_by_SecondSplashActivity splash = Robolectric.buildActivity(makeup_by_SecondSplashActivity.class).setup().get();

        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(by_Option.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Share opens the app's store web page, by package name, as a plain ACTION_VIEW intent.
        splash.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solvolix.makeupcamera", share.getDataString());

        // Back starts the exit screen instead of closing, and the start screen is not finished.
        splash.onBackPressed();
        assertEquals(makeup_exitActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue("Back leaves the start screen open under the exit screen", !splash.isFinishing());
    }

    @Test
    public void yesRateAndNoOnTheExitScreen() {
        makeup_exitActivity exit = Robolectric.buildActivity(makeup_exitActivity.class).setup().get();

        // A store app is there: the market page opens as its own document.
        exit.findViewById(R.id.rateapp).performClick();
        // With activity checking off, the market URI is started whether or not anything resolves
        // it.
        Intent market = shadowOf(exit).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.solvolix.makeupcamera"), market.getData());
        // The bit is tested through a mask, so other flags on the intent do not matter.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);

        // No store app, only a browser: the web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solvolix.makeupcamera"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser activity for the web intent alone; the market URI still resolves to
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that resolves to nothing throws
        // ActivityNotFoundException, which the rate button must handle by starting the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit.findViewById(R.id.rateapp).performClick();
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());
        // Turned off again so the No and Yes clicks below are not checked against the package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        exit.findViewById(R.id.no).performClick();
        // No returns to the start screen and finishes the exit screen.
        assertEquals(makeup_by_SecondSplashActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A fresh exit screen, since the first is already finishing.
        makeup_exitActivity exit2 = Robolectric.buildActivity(makeup_exitActivity.class).setup().get();
        exit2.findViewById(R.id.yes).performClick();
        assertTrue(exit2.isFinishing());
    }
}
