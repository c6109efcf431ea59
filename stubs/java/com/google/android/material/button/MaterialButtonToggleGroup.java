// Stand-in for com.google.android.material:material (AAR only here): button.MaterialButtonToggleGroup.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of checkable MaterialButtons; each check or uncheck of a button goes to the listeners
 * with the button's id.
 */
public class MaterialButtonToggleGroup extends LinearLayout {
    private final List<OnButtonCheckedListener> listeners = new ArrayList<>();

    /**
     * This stub ignores attributes such as app:singleSelection, so checking one button never
     * unchecks another, unlike the Material library.
     */
    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.add(listener);
    }

    /** Unchecks every button (each one reports its uncheck). */
    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialButton) {
                ((MaterialButton) child).setChecked(false);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MaterialButton) {
            ((MaterialButton) child).group = this;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof MaterialButton) {
            ((MaterialButton) child).group = null;
        }
    }

    void onButtonChecked(MaterialButton button, boolean isChecked) {
        for (OnButtonCheckedListener listener : new ArrayList<>(listeners)) {
            listener.onButtonChecked(this, button.getId(), isChecked);
        }
    }

    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }
}
