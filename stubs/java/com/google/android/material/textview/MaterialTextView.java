// Stand-in for com.google.android.material:material (AAR only here): textview.MaterialTextView.
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain TextView. */
public class MaterialTextView extends TextView {
    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
