package spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;

/**
 * Underlines its range with a line of its colour, offset px below the text's descent.
 * TextEffectRenderer draws the line itself; in a TextView (start-aligned text) the span draws it.
 */
public final class ColorSpan implements LineBackgroundSpan {
    public final int color;
    public final float strokeWidth = 3f * Resources.getSystem().getDisplayMetrics().density;
    public final float offset = 2f * Resources.getSystem().getDisplayMetrics().density;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        Spanned spanned = (Spanned) text;
        int from = Math.max(start, spanned.getSpanStart(this));
        int to = Math.min(end, spanned.getSpanEnd(this));
        if (from >= to) return;
        float x1 = left + paint.measureText(text, start, from);
        float x2 = x1 + paint.measureText(text, from, to);
        float y = baseline + paint.getFontMetrics().descent + offset;
        Paint line = new Paint(paint);
        line.setColor(color);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y, x2, y, line);
    }
}
