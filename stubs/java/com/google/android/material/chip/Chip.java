// Stand-in for com.google.android.material:material (AAR only here): chip.Chip.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A checkable CheckBox; no layout or job uses a chip here. */
public class Chip extends CheckBox {
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
