// Minimal type for library code in swipe/SwipeDragCallback.java that the app never runs.
package com.google.android.material.behavior;

import android.view.View;

public final class SwipeDismissBehavior {
    public DragHelper a;
    public boolean c;
    public int d;
    public float e;
    public float f;
    public float g;

    public boolean v(View view) {
        return false;
    }

    public static final class DragHelper {
        public boolean o(int finalLeft, int finalTop) {
            return false;
        }
    }
}
