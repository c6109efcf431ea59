// Stand-in for com.google.android.material:material (AAR only here): slider.Slider.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal track with a thumb for one value between android:valueFrom and android:valueTo.
 * Dragging or tapping the track sets the value; every change of value goes to the listeners.
 */
public class Slider extends View {
    /** In ascending order, as obtainStyledAttributes wants them. */
    private static final int[] ATTRS = {android.R.attr.valueFrom, android.R.attr.valueTo};

    private final List<OnChangeListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float valueFrom;
    private final float valueTo;
    private float value;

    /**
     * Only valueFrom and valueTo are read; app:stepSize and the library's other attributes are
     * ignored, so the value moves continuously.
     */
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        valueFrom = a.getFloat(0, 0f);
        valueTo = a.getFloat(1, 1f);
        a.recycle();
        value = valueFrom;
        density = getResources().getDisplayMetrics().density;
    }

    public float getValue() {
        return value;
    }

    /**
     * This stub takes any value, even one outside valueFrom..valueTo; the library's Slider throws
     * IllegalStateException for such a value.
     */
    public void setValue(float value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        invalidate();
        dispatchChange(false);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    private void dispatchChange(boolean fromUser) {
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onValueChange(this, value, fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float range = valueTo - valueFrom;
        float fraction = range == 0 ? 0 : Math.max(0, Math.min(1, (value - valueFrom) / range));
        float x = trackStart() + fraction * (trackEnd() - trackStart());
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        // Colours and sizes are fixed here, while the library's Slider takes them from the theme
        // and its attributes.
        paint.setColor(Color.rgb(0x67, 0x50, 0xA4));
        canvas.drawLine(trackStart(), y, x, y, paint);
        canvas.drawCircle(x, y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = trackEnd() - trackStart();
                float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - trackStart()) / width));
                float newValue = valueFrom + fraction * (valueTo - valueFrom);
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    dispatchChange(true);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
