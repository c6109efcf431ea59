/*
 * Stretches a run of text sideways by a fixed factor and recolours it, keeping the width reported
 * to layout in step with the width drawn.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text stretched horizontally by scaleX, in its colour.
 */
public final class AnimatedSpan extends ReplacementSpan {
    public final float scaleX;
    public final int color;

    public AnimatedSpan(float scaleX, int color) {
        this.scaleX = scaleX;
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        // The reported width is the unscaled width times scaleX; for example, 100 px at 1.5 gives
        // 150 px.
        return Math.round(paint.measureText(text, start, end) * scaleX);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textColor = paint.getColor();
        paint.setColor(color);
        canvas.save();
        // Scaling about (x, y) keeps the left edge and baseline fixed while the text widens to the
        // right. Restoring the canvas and the colour leaves the shared paint and canvas as they
        // were.
        canvas.scale(scaleX, 1f, x, y);
        canvas.drawText(text, start, end, x, y, paint);
        canvas.restore();
        paint.setColor(textColor);
    }
}
