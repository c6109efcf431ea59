/*
 * Progress view that draws a rectangle along its edges, first as a faint grey track and then, for
 * the filled fraction, in the progress colour. The rectangle is inset by half the stroke width so
 * the whole stroke stays inside the bounds. The path starts at the top centre and runs clockwise,
 * so the filled part grows from there around the border.
 */
package com.fenletia.vidsubtitle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A border along the view's edges that fills clockwise from the top centre as progress goes from
 * 0 to max; the unfilled part shows as a faint track.
 */
public class RectBorderProgressView extends View {
    public int progress;
    public int max = 100;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectBorderProgressView(Context context) {
        this(context, null);
    }

    public RectBorderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp, so 8 px at density 2.
        float stroke = 4f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(64, 128, 128, 128));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With an 8 px stroke the inset is 4 px, which keeps the outer edge of the line on the
        // view's border.
        float inset = progressPaint.getStrokeWidth() / 2f;
        float left = inset, top = inset, right = getWidth() - inset, bottom = getHeight() - inset;
        Path border = new Path();
        border.moveTo(getWidth() / 2f, top);
        border.lineTo(right, top);
        border.lineTo(right, bottom);
        border.lineTo(left, bottom);
        border.lineTo(left, top);
        border.close();
        canvas.drawPath(border, trackPaint);
        // Drawing only the track when max or progress is not above 0 also keeps the fraction below
        // from dividing by zero.
        if (max <= 0 || progress <= 0) return;
        PathMeasure measure = new PathMeasure(border, false);
        Path filled = new Path();
        // The fraction is capped at 1, so progress 150 of max 100 fills the whole border. Progress
        // 25 of 100 fills the first quarter of the path's length, starting at the top centre.
        measure.getSegment(0f, measure.getLength() * Math.min(1f, progress / (float) max), filled, true);
        canvas.drawPath(filled, progressPaint);
    }
}
