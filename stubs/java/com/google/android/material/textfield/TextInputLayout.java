// Stand-in for com.google.android.material:material (AAR only here): textfield.TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical box around an EditText: the hint goes to the EditText, and an error text shows below
 * it while one is set.
 */
public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private CharSequence hint;
    private TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint != null) {
                editText.setHint(hint);
            }
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /** null or empty clears the error. */
    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            if (errorView != null) {
                errorView.setText(null);
                errorView.setVisibility(GONE);
            }
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.rgb(0xB3, 0x26, 0x1E));
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }
}
