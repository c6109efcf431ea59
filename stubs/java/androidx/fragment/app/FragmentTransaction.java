// Stand-in for androidx.fragment:fragment (AAR only here): FragmentTransaction.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds and removes fragments. commit() runs the operations on the main thread's next turn, as the
 * real manager does; commitNow() runs them at once.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment with no container: its view (if any) is not placed in the host's views. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    /** Adds a fragment whose view goes into the host's view with id containerViewId. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.addFragment(fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.removeFragment(fragment));
        return this;
    }

    public int commit() {
        markCommitted();
        new Handler(Looper.getMainLooper()).post(this::run);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        run();
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    private void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
