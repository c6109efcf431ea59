// Stand-in for androidx.fragment:fragment (AAR only here): Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A piece of an activity's UI with its own lifecycle, driven by the FragmentManager it was added
 * to: onAttach, onCreate, onCreateView, onViewCreated, onStart, onResume on the way up, and
 * onPause, onStop, onDestroyView, onDestroy, onDetach on the way down.
 */
public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int state = INITIALIZING;
    FragmentManager fragmentManager;
    int containerId;
    String tag;
    private FragmentActivity host;
    private Bundle arguments;
    private View view;
    private ViewGroup container;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;
    private final FragmentManager childFragmentManager = new FragmentManager(null, this);

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final String getTag() {
        return tag;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Made even while detached here, unlike the library, which throws IllegalStateException
        // for a fragment with no FragmentManager.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(host);
    }

    /** Runs after onViewCreated; DialogFragment puts the view into its dialog here. */
    void onViewReady() {
    }

    /**
     * No check that overrides call super, unlike the library, which throws SuperNotCalledException
     * when one does not.
     */
    void performAttach(FragmentActivity activity) {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Added again after being destroyed: a fresh lifecycle, as a new instance would have.
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        host = activity;
        state = ATTACHED;
        onAttach(activity);
    }

    void performCreate() {
        state = CREATED;
        // The saved state is always null here, unlike the library, which hands back the Bundle
        // saved before a restore.
        onCreate(null);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        childFragmentManager.dispatchState(CREATED);
    }

    void performCreateView(ViewGroup container) {
        this.container = container;
        LayoutInflater inflater = onGetLayoutInflater(null);
        // Null saved state again, even after a restore.
        view = onCreateView(inflater, container, null);
        state = VIEW_CREATED;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
        onViewReady();
        childFragmentManager.dispatchState(VIEW_CREATED);
    }

    void performStart() {
        state = STARTED;
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        childFragmentManager.dispatchState(STARTED);
    }

    void performResume() {
        state = RESUMED;
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        childFragmentManager.dispatchState(RESUMED);
    }

    void performPause() {
        childFragmentManager.dispatchState(STARTED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        childFragmentManager.dispatchState(VIEW_CREATED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        childFragmentManager.dispatchState(CREATED);
        state = CREATED;
        onDestroyView();
        if (view != null && container != null) {
            container.removeView(view);
        }
        view = null;
        container = null;
    }

    void performDestroy() {
        childFragmentManager.dispatchState(INITIALIZING);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = ATTACHED;
        onDestroy();
        if (viewModelStore != null) {
            // Cleared on every destroy here, while the library keeps a fragment's ViewModels
            // across a configuration change.
            viewModelStore.clear();
        }
    }

    void performDetach() {
        state = INITIALIZING;
        onDetach();
        host = null;
    }
}
