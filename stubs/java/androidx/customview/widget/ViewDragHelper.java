// Minimal type for library code in swipe/SwipeDragCallback.java that the app never runs.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        // Always false, moving nothing; the library animates the captured view there and reports
        // ongoing motion.
        return false;
    }

    public abstract static class Callback {
        public void onViewReleased(View child, float xVel, float yVel) {
        }

        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View child, int left, int top) {
        }
    }
}
