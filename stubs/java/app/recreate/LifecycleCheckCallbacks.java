// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public LifecycleCheckCallbacks(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
