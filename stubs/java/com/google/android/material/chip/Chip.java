// Stand-in for com.google.android.material:material (AAR only here): chip.Chip.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** A checkable CheckBox; no layout or job uses a chip here. */
public class Chip extends CheckBox {
    /** The listener field that a library body of the first commit (CheckedChangeListener's default) reads. */
    public CompoundButton.OnCheckedChangeListener C;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
