/*
 * Drives the horizontal swipe-to-dismiss drag of a SwipeDismissBehavior through ViewDragHelper. A
 * capture records the pointer and the view's starting left edge, and the other methods measure
 * everything from that edge. While dragging, moves are limited to the directions the behavior
 * allows, vertical movement is blocked, and the view fades with distance. On release the view
 * settles back to its start or slides one full width away, and if settling needs more frames a
 * task is posted to carry it on.
 */
package swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import app.work.PostedTask;
import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture time; clamping, fading and the release target are all measured from it.
     */
    public int originalLeft;
    /**
     * -1 means no view is held: it is set on capture and cleared on release.
     */
    public int activePointerId = -1;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onViewReleased(View child, float xVel, float yVel) {
        int targetLeft;
        boolean dismiss;
        activePointerId = -1;
        int width = child.getWidth();
        // A nonzero horizontal speed counts as a fling, whatever its size, and then distance is
        // not checked.
        if (xVel != 0.0F) {
            // A fling dismisses only when it goes the way the swipe direction allows
            boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = behavior.swipeDirection;
            // Direction 2 dismisses on any fling; 0 only toward the end (right, or left in RTL); 1
            // only toward the start; other values never dismiss by fling.
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                dismiss = rtl ? xVel < 0.0F : xVel > 0.0F;
            } else if (swipeDirection == 1) {
                dismiss = rtl ? xVel > 0.0F : xVel < 0.0F;
            } else {
                dismiss = false;
            }
        } else {
            // With no fling, only the distance counts. For example, if
            // behavior.dragDismissThreshold is 0.5 and the width is 400, a drag of 200 px either way
            // dismisses.
            int distance = child.getLeft() - originalLeft;
            int threshold = Math.round((float) child.getWidth() * behavior.dragDismissThreshold);
            dismiss = false;
            if (Math.abs(distance) >= threshold) {
                dismiss = true;
            }
        }

        if (dismiss) {
            // A leftward fling always exits left; otherwise the side the view has reached decides.
            // With originalLeft 0 and width 300, a slow release at left 120 goes to 300.
            if (xVel < 0.0F) {
                targetLeft = originalLeft - width;
            } else if (child.getLeft() >= originalLeft) {
                targetLeft = originalLeft + width;
            } else {
                targetLeft = originalLeft - width;
            }
        } else {
            targetLeft = originalLeft;
        }

        // settleCapturedViewAt returns true while the view is still moving, so the task is posted
        // only then and carries the dismiss result forward.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            child.postOnAnimation(new PostedTask(behavior, child, dismiss));
        }

    }


    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        int i;
        // Once a pointer is active, only that pointer may capture. Before that, any pointer may,
        // if behavior.canSwipeDismissView accepts the view.
        if (activePointerId != -1) {
            i = activePointerId;
        } else {
            i = pointerId;
        }
        boolean handle;

        // The view must also pass the behavior's check, so a matching pointer alone is not enough.
        if ((i == pointerId) && behavior.canSwipeDismissView(child)) {
            handle = true;
        } else {
            handle = false;
        }

        return handle;
    }


    @Override
    public int clampViewPositionHorizontal(View child, int left) {
        byte rtl;
        int min;
        int max;
        if(child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
            rtl = 1;
        }else{
            rtl = 0;
        }

        int swipeDirection = this.behavior.swipeDirection;

        // For example, with direction 0 in LTR, originalLeft 50 and width 200, left is held to
        // 50..250: a request of 300 gives 250 and one of 10 gives 50.
        if(swipeDirection == 0){
            if(rtl != 0){
                min = originalLeft - child.getWidth();
                max = originalLeft;
            }else{
                min = originalLeft;
                max = originalLeft + child.getWidth();
            }
        }else if(swipeDirection == 1){
            if(rtl != 0){
                min = originalLeft;
                max = originalLeft + child.getWidth();
            }else{
                min = originalLeft - child.getWidth();
                max = originalLeft;
            }
        }else{
            // Any other direction allows one full width either way.
            min = originalLeft - child.getWidth();
            max = originalLeft + child.getWidth();
        }

        left = Math.min(Math.max(min, left), max);

        return left;
    }


    @Override
    public int clampViewPositionVertical(View child, int top) {
        // Always returns the current top, so the view never moves vertically.
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A nonzero range lets ViewDragHelper treat the view as draggable along x; a view of width
        // 0 reports no range.
        return child.getWidth();
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        originalLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // The behavior's flag is true only while the request runs, so that request is the only
            // one it covers.
            behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        behavior.getClass();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top) {
        // Fade out between the start and end swipe distances
        float alphaStart = child.getWidth() * behavior.alphaStartSwipeDistance;
        float alphaEnd = child.getWidth() * behavior.alphaEndSwipeDistance;
        // Distance counts either way. With width 200, start 0.1 and end 0.6, the fade runs from 20
        // to 120 px, and at 70 px alpha is 1 - 50/100 = 0.5.
        float abs = Math.abs(left - originalLeft);
        if (abs <= alphaStart) {
            child.setAlpha(1.0f);
        } else if (abs >= alphaEnd) {
            child.setAlpha(0.0f);
        } else {
            // The result is clamped to 0..1 as a guard against rounding at the ends of the range.
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - alphaStart) / (alphaEnd - alphaStart))), 1.0f));
        }
    }
}
