/*
 * Checks three app.bind helpers with anonymous callbacks that record what reaches them. The pause
 * dispatcher must report exactly one pause, for the activity it was built with. The factory must
 * return the very PageStore its module holds and throw on a null one. The reset action must close
 * the session, refresh the controller and flush the controller's cache, in that order, on every
 * change.
 */
package app.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app.bind pieces reach the callbacks and values they are given. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @Test
    public void pauseIsReportedForTheCapturedActivity() {
        // setup() takes the activity through create, start and resume, so it is a live activity
        // when the pause is dispatched.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Activity> paused = new ArrayList<Activity>();
        // Only onActivityPaused records anything, so the size check counts pause reports alone;
        // calls to the other callbacks would go unseen.
        new ActivityPauseDispatcher(activity).dispatchPause(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { paused.add(a); }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        assertEquals(1, paused.size());
        assertSame(activity, paused.get(0));
    }

    @Test
    public void factoryGivesTheModulesPagesAndRefusesNull() {
        PageStore pages = new PageStore();
        // assertSame demands the instance the module holds, not an equal copy.
        assertSame(pages, new PageStoreFactory(new ProvidesModule(pages)).get());
        try {
            new PageStoreFactory(new ProvidesModule(null)).get();
            throw new AssertionError("null pages must throw");
        } catch (NullPointerException expected) {
            // The exact message is compared, so rewording it breaks this test.
            assertEquals("Cannot return null from a non-@Nullable @Provides method", expected.getMessage());
        }
    }

    @Test
    public void changeClosesSessionRefreshesControllerAndFlushesCache() {
        final List<String> calls = new ArrayList<String>();
        final Cache cache = new Cache() {
            public void flush() { calls.add("flush"); }
        };
        ResetAction action = new ResetAction(new SessionHandle() {
            public void close() { calls.add("close"); }
        }, new Controller() {
            public void refresh() { calls.add("refresh"); }
            public Cache getCache() { return cache; }
        });
        // False and true are both sent and the expected list is the same triple twice, so the flag
        // changes neither what runs nor its order.
        action.onChanged(false);
        action.onChanged(true);
        assertEquals(java.util.Arrays.asList("close", "refresh", "flush", "close", "refresh", "flush"), calls);
    }
}
