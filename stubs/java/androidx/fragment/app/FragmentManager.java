// Stand-in for androidx.fragment:fragment (AAR only here): FragmentManager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments added to an activity (or to a parent fragment) and moves each one through
 * attach, create, view creation, start and resume as far as its host has gone, and back down when
 * the host goes down or the fragment is removed.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    /**
     * Media3 is not involved here; unlike the real FragmentManager, which throws
     * IllegalStateException when a transaction is committed after the host has saved its state,
     * this stub keeps no saved-state flag, so a transaction may be begun and run at any point of
     * the host's lifecycle.
     */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    FragmentActivity getHost() {
        return parent != null ? parent.getActivity() : activity;
    }

    void addFragment(Fragment fragment, int containerViewId, String tag) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.fragmentManager = this;
        fragment.containerId = containerViewId;
        fragment.tag = tag;
        added.add(fragment);
        moveToState(fragment, hostState);
    }

    void removeFragment(Fragment fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        moveToState(fragment, Fragment.INITIALIZING);
        fragment.fragmentManager = null;
    }

    /** Moves every added fragment to the state its host has reached. */
    void dispatchState(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, state);
        }
    }

    void dispatchHostEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                dispatchState(Fragment.CREATED);
                break;
            case ON_START:
            case ON_PAUSE:
                dispatchState(Fragment.STARTED);
                break;
            case ON_RESUME:
                dispatchState(Fragment.RESUMED);
                break;
            case ON_STOP:
                dispatchState(Fragment.VIEW_CREATED);
                break;
            case ON_DESTROY:
                dispatchState(Fragment.INITIALIZING);
                added.clear();
                break;
            default:
                break;
        }
    }

    ViewGroup findContainer(int containerViewId) {
        if (containerViewId == 0) {
            return null;
        }
        View root = parent != null ? parent.getView() : null;
        View container = root != null ? root.findViewById(containerViewId) : getHost().findViewById(containerViewId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId)
                    + " for fragment " + this);
        }
        return (ViewGroup) container;
    }

    private void moveToState(Fragment fragment, int target) {
        while (fragment.state < target && (added.contains(fragment))) {
            switch (fragment.state) {
                case Fragment.INITIALIZING:
                    fragment.performAttach(getHost());
                    break;
                case Fragment.ATTACHED:
                    fragment.performCreate();
                    break;
                case Fragment.CREATED:
                    fragment.performCreateView(findContainer(fragment.containerId));
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performStart();
                    break;
                default:
                    fragment.performResume();
                    break;
            }
        }
        while (fragment.state > target) {
            switch (fragment.state) {
                case Fragment.RESUMED:
                    fragment.performPause();
                    break;
                case Fragment.STARTED:
                    fragment.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performDestroyView();
                    break;
                case Fragment.CREATED:
                    fragment.performDestroy();
                    break;
                default:
                    fragment.performDetach();
                    break;
            }
        }
    }
}
