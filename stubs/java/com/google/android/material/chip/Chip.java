// Stand-in for com.google.android.material:material (AAR only here): chip.Chip.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** A checkable CheckBox; no layout of the app has a chip. */
public class Chip extends CheckBox {
    /** The listener field that a library body (CheckedChangeListener's default kind) reads. */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
