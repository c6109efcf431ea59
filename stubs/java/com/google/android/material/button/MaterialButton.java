// Stand-in for com.google.android.material:material (AAR only here): button.MaterialButton.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

/**
 * A Button with an icon at its start and an optional outline colour. With android:checkable it
 * keeps a checked state that a click toggles (a MaterialButtonToggleGroup listens to it).
 */
public class MaterialButton extends Button implements Checkable {
    /**
     * Unlike Material's button, this stub draws its outline at a fixed width of one density pixel
     * and reads no strokeWidth, corner radius, ripple or icon tint styling. Its only checkable
     * source is android:checkable, so setCheckable and checked-change listeners are absent.
     */
    private static final int[] ATTRS = {android.R.attr.checkable};

    private final boolean checkable;
    private boolean checked;
    private ColorStateList strokeColor;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Set by the toggle group holding this button. */
    MaterialButtonToggleGroup group;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        checkable = a.getBoolean(0, false);
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setIconResource(int iconResourceId) {
        setIcon(iconResourceId == 0 ? null : getContext().getDrawable(iconResourceId));
    }

    public void setIcon(Drawable icon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (!checkable || this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (group != null) {
            group.onButtonChecked(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, new int[] {android.R.attr.state_checked});
        }
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeColor != null) {
            strokePaint.setColor(strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor()));
            float inset = strokePaint.getStrokeWidth() / 2;
            canvas.drawRect(getScrollX() + inset, getScrollY() + inset, getScrollX() + getWidth() - inset,
                    getScrollY() + getHeight() - inset, strokePaint);
        }
    }
}
