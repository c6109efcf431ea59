package com.fenletia.vidsubtitle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can outline its text: with a stroke width above 0 it draws the text twice, first
 * as a stroke of that width in the outline colour, then filled in the fill colour.
 */
public class StrokeTextView extends TextView {
    public int strokeWidth;
    public int outlineColor;
    public int fillColor;
    /**
     * True inside onDraw, where the colour changes must not schedule another draw.
     */
    public boolean drawing;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(int width, int strokeColor, int fillColor) {
        this.strokeWidth = width;
        this.outlineColor = strokeColor;
        this.fillColor = fillColor;
        invalidate();
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    public void clearStroke() {
        strokeWidth = 0;
        invalidate();
    }

    /**
     * A soft glow of the given colour around the text.
     */
    public void setShadowColor(int color) {
        setShadowLayer(10f, 0f, 0f, color);
    }

    /**
     * Drops the outline, the shadow and any mask filter a style left on the paint.
     */
    public void resetStyle() {
        strokeWidth = 0;
        setShadowLayer(0f, 0f, 0f, 0);
        getPaint().setMaskFilter(null);
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!drawing) super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        drawing = true;
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(outlineColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(fillColor);
        super.onDraw(canvas);
        drawing = false;
    }
}
