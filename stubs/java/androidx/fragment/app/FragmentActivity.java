// Stand-in for androidx.fragment:fragment (AAR only here): FragmentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleEventObserver;

/** An activity whose FragmentManager moves its fragments along with the activity's lifecycle. */
public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragmentManager = new FragmentManager(this, null);

    public FragmentActivity() {
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> fragmentManager.dispatchHostEvent(event));
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
