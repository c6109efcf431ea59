package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded box of its colour; radius is the corner radius in px, and the box
 * reaches radius / 2 px past the text on each side.
 */
public final class ColorSizeSpan extends ReplacementSpan {
    public final int color;
    public final int radius;

    public ColorSizeSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        return Math.round(paint.measureText(text, start, end) + radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textColor = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + radius, bottom), radius, radius, paint);
        paint.setColor(textColor);
        paint.setStyle(style);
        canvas.drawText(text, start, end, x + radius / 2f, y, paint);
    }
}
