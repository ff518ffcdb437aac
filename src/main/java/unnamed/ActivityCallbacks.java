/*
 * Lifecycle callbacks that forget currentActivity once that activity is destroyed, so a later
 * reader finds null instead of a finished activity; every other callback does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Watches an activity being recreated: currentActivity is dropped once it is destroyed.
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;

    @Override
    public void onActivityDestroyed(Activity a) {
        // The check is by identity, so only the exact stored object clears the field; another
        // instance of the same class does not.
        if (a == currentActivity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
