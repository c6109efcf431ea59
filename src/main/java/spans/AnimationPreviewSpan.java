package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * One frame of an animation preview over its text at progress 0..1. Modes: 0 the letters bounce
 * one after another, 1 fade in, 2 a wave runs through them, 3 they are typed from left to right,
 * 4 they scale and fade in one after another, 5 the text pulses.
 */
public final class AnimationPreviewSpan extends ReplacementSpan {
    public final float progress;
    public final int mode;

    public AnimationPreviewSpan(float progress, int mode) {
        this.progress = progress;
        this.mode = mode;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int count = end - start;
        float p = progress;
        float amplitude = paint.getTextSize() * 0.3f;
        int alpha = paint.getAlpha();
        float left = x;
        for (int i = 0; i < count; i++) {
            // Letter i's own progress when the letters start one after another.
            float own = Math.max(0f, Math.min(1f, p * count - i));
            float width = paint.measureText(text, start + i, start + i + 1);
            canvas.save();
            switch (mode) {
                case 0:
                    canvas.translate(0, (float) -Math.sin(own * Math.PI) * amplitude);
                    break;
                case 1:
                    paint.setAlpha((int) (alpha * p));
                    break;
                case 2:
                    canvas.translate(0, (float) Math.sin(i * 0.5 + 2 * Math.PI * p) * amplitude);
                    break;
                case 3:
                    if (i >= (int) (p * count)) paint.setAlpha(0);
                    break;
                case 4:
                    canvas.scale(own, own, left + width / 2f, y);
                    paint.setAlpha((int) (alpha * own));
                    break;
                case 5:
                    float s = 0.9f + 0.1f * (float) Math.sin(2 * Math.PI * p);
                    canvas.scale(s, s, x + paint.measureText(text, start, end) / 2f, y);
                    break;
            }
            canvas.drawText(text, start + i, start + i + 1, left, y, paint);
            canvas.restore();
            paint.setAlpha(alpha);
            left += width;
        }
    }
}
