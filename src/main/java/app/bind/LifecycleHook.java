/*
 * Takes the platform's ActivityLifecycleCallbacks as its argument so an implementer can forward a
 * pause to them.
 */
package app.bind;

import android.app.Application;

/**
 * Something that reports a lifecycle step to the callbacks it is handed.
 */
public interface LifecycleHook {
    void dispatchPause(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
