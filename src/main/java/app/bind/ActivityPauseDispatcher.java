/*
 * Captures one activity and later reports it as paused to any lifecycle callbacks object passed to
 * dispatchPause.
 */
package app.bind;

import android.app.Activity;
import android.app.Application;

public final class ActivityPauseDispatcher implements LifecycleHook {

    public final Activity activity;

    public ActivityPauseDispatcher(final Activity pausedActivity) {
        activity = pausedActivity;
    }

    @Override
    public final void dispatchPause(final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        // Each call reports the same stored activity.
        activityLifecycleCallbacks.onActivityPaused(activity);
    }
}
