// Stand-in for androidx.activity:activity (AAR only here): OnBackPressedDispatcher.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Hands a back press to the newest enabled callback, or to the fallback when none is enabled. A
 * callback added with an owner takes part only while the owner is at least STARTED and is removed
 * when the owner is destroyed.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;
    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        lifecycle.addObserver(new LifecycleOnBackPressedCancellable(lifecycle, onBackPressedCallback));
    }

    public void onBackPressed() {
        Iterator<OnBackPressedCallback> iterator = callbacks.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }

    private final class LifecycleOnBackPressedCancellable implements LifecycleEventObserver, Runnable {
        private final Lifecycle lifecycle;
        private final OnBackPressedCallback callback;
        private boolean added;

        LifecycleOnBackPressedCancellable(Lifecycle lifecycle, OnBackPressedCallback callback) {
            this.lifecycle = lifecycle;
            this.callback = callback;
            callback.cancellables.add(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                if (!added) {
                    callbacks.add(callback);
                    added = true;
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                callbacks.remove(callback);
                added = false;
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                run();
            }
        }

        /** Cancels: the callback leaves the dispatcher and stops following the owner. */
        @Override
        public void run() {
            lifecycle.removeObserver(this);
            callbacks.remove(callback);
            callback.cancellables.remove(this);
            added = false;
        }
    }
}
