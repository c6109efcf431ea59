// Minimal type for library code in swipe/SwipeDragCallback.java that the app never runs.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection;
    public float dragDismissThreshold;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;

    public boolean canSwipeDismissView(View view) {
        return false;
    }
}
