// Stand-in for com.google.android.material:material (AAR only here): card.MaterialCardView.
package com.google.android.material.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout on a rounded card: background colour, outline colour and width. */
public class MaterialCardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    /**
     * Unlike the library, this stub reads no card attributes such as app:strokeWidth; only the
     * setters change the card.
     */
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        card.setColor(Color.WHITE);
        card.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(card);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        card.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        card.setStroke(strokeWidth, strokeColor);
    }
}
