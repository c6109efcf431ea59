/*
 * Renders the text of a TextEffectConfig into a bitmap, which drawContent paints through the
 * inherited matrix. updateBitmap optionally uppercases the text and picks highlight ranges from
 * its ForegroundColorSpans. It then lays the text out centered in the full width and sizes the
 * bitmap, drawing any background and highlight boxes before an outline pass and a fill pass
 * through drawCharacters. drawCharacters walks each line by grapheme cluster, applying the
 * animation transform, the typewriter limit, per-span colors and ColorSpan lines. The constructor
 * renders once, so config changes show only after another updateBitmap call.
 */
package app.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.EnumSet;

import spans.ColorSpan;
import font.FontLoader;

public final class TextEffectRenderer extends BaseTextRenderer {
    /**
     * The last rendered frame. updateBitmap reuses it when the size matches, otherwise it swaps in
     * a new one and recycles the old.
     */
    public Bitmap bitmap;
    public final FontLoader typefaceLoader;
    /**
     * For these presets, only the ForegroundColorSpan at position config.highlightIndex becomes a
     * highlight. Other presets highlight every span whose color equals config.textColor.
     */
    public final EnumSet<Preset> expressivePresets = EnumSet.of(Preset.LUXE, Preset.SPLASH, Preset.ZIRRA, Preset.VANTA, Preset.ZOOP, Preset.WUBBLE, Preset.VIBEZ, Preset.INKDOT, Preset.JUICY, Preset.LEX, Preset.VYRA);
    /**
     * For these presets, drawCharacters tests each char against the last highlight range only.
     */
    public final EnumSet<Preset> passthroughPresets = EnumSet.of(Preset.RIO, Preset.KAI, Preset.BUBBLEPOP);

    public TextEffectRenderer(TextEffectConfig config, int width, int height, FontLoader typefaceLoader) {
        super(config, width, height);
        this.typefaceLoader = typefaceLoader;
        // Renders right away so bitmap is set once construction ends; the anchor is not reapplied
        // here.
        updateBitmap(false);
    }

    /**
     * Both spans are exclusive at both ends, so text inserted at either edge is not covered. The
     * ColorSpan is later read by drawCharacters to draw a line under each cluster.
     */
    public static void applyStyleSpans(SpannableStringBuilder ssb, TextEffectConfig config, int start, int end) {
        if (config.decorationEnabled) ssb.setSpan(new ColorSpan(config.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (config.scaleXEnabled) ssb.setSpan(new ScaleXSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static float dpToPx(float dp) {
        // Uses the system display density; with density 2.0, 5dp gives 10px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws one filled rounded box in config.textColor for each line a range touches, widened by
     * hOff and vOff (in dp) on each side.
     */
    public static void drawHighlights(ArrayList<SpanRange> ranges, DynamicLayout layout, TextEffectConfig config, Canvas canvas, float hOff, float vOff) {
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(config.textColor);
        float cornerRadius = dpToPx(5f);

        float hOffPx = dpToPx(hOff);
        float vOffPx = dpToPx(vOff);
        for (SpanRange range : ranges) {
            int start = range.start;
            int end = range.end;
            int startLine = layout.getLineForOffset(start);
            // end is exclusive: a range ending at a wrap ends on the line before it.
            int endLine = layout.getLineForOffset(end > start ? end - 1 : end);

            for (int line = startLine; line <= endLine; line++) {
                int lineStart = layout.getLineStart(line);
                int lineEnd = layout.getLineEnd(line);
                int segmentStart = Math.max(start, lineStart);
                int segmentEnd = Math.min(end, lineEnd);
                float left = layout.getPrimaryHorizontal(segmentStart);
                float right = layout.getPrimaryHorizontal(segmentEnd);
                float top = layout.getLineTop(line) - vOffPx;
                float bottom = layout.getLineBottom(line) + vOffPx;
                left -= hOffPx;
                right += hOffPx;

                boolean isFirstLine = (line == startLine);
                boolean isLastLine = (line == endLine);
                // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs. Left
                // corners round only on the first line and right corners only on the last, so a
                // one-line range gets all four.
                float[] radii = new float[8];
                radii[0] = isFirstLine ? cornerRadius : 0;
                radii[1] = isFirstLine ? cornerRadius : 0;
                radii[2] = isLastLine ? cornerRadius : 0;
                radii[3] = isLastLine ? cornerRadius : 0;
                radii[4] = isLastLine ? cornerRadius : 0;
                radii[5] = isLastLine ? cornerRadius : 0;
                radii[6] = isFirstLine ? cornerRadius : 0;
                radii[7] = isFirstLine ? cornerRadius : 0;
                Path path = new Path();
                RectF rect = new RectF(left, top, right, bottom);
                path.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.drawPath(path, bgPaint);
            }
        }
    }

    /**
     * i counts every char visited across lines and is compared against limit. Each cluster is
     * drawn between save and restore with its paint color restored, so transforms and alpha never
     * carry over to the next cluster.
     */
    public final void drawCharacters(Canvas canvas, DynamicLayout layout, TextEffectConfig config, ArrayList<SpanRange> ranges, TextPaint paint, boolean drawOutline) {
        final CharSequence text = layout.getText();
        final boolean animated = config.animated;
        final AnimationType anim = config.animation;
        final float p = config.animationProgress;
        // With TYPEWRITER animating, only typewriterCount chars are drawn. The check runs per
        // cluster, so a multi-char cluster that starts before the limit is drawn whole.
        final int limit = animated && anim == AnimationType.TYPEWRITER ? config.typewriterCount : text.length();

        paint.setStyle(drawOutline ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setColor(drawOutline ? config.outlineColor : config.font.color);
        int i = 0;

        BreakIterator bi = BreakIterator.getCharacterInstance();
        // Offsets from the String match the CharSequence because toString keeps the length.
        bi.setText(text.toString());

        float lastX = 0, lastY = 0;
        boolean needsCursor = false;

        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            float baseline = layout.getLineBaseline(line);
            if (anim == AnimationType.TYPEWRITER && i >= limit) break;

            while (start < end && i < limit) {
                int next = bi.following(start);
                // Clamps to the line end, so a cluster never spans two lines; DONE means the text
                // has ended.
                if (next == BreakIterator.DONE || next > end) next = end;
                CharSequence cluster = text.subSequence(start, next);
                float leftX = layout.getPrimaryHorizontal(start);

                final int oldColor = paint.getColor();

                // Fill pass only: the first ForegroundColorSpan on the cluster's first char sets
                // the color. A span color of 0 counts as no span.
                int perRunColor = 0;
                if (!drawOutline) {
                    if (text instanceof Spanned) {
                        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(start, start + 1, ForegroundColorSpan.class);
                        if (spans.length > 0) perRunColor = spans[0].getForegroundColor();
                    }
                }
                if (!drawOutline && perRunColor != 0) paint.setColor(perRunColor);

                // Set when any char of the cluster lies in a range, and never cleared within the
                // cluster.
                boolean isHighlight = false;
                for (int idx = start; idx < next; idx++, i++) {
                    Preset preset = config.preset;
                    if (!passthroughPresets.contains(preset)) {
                        for (SpanRange r : ranges) {
                            if (idx >= r.start && idx < r.end) {
                                isHighlight = true;
                                break;
                            }
                        }
                    } else {
                        // Only the most recently added range counts for these presets
                        SpanRange lastRange = !ranges.isEmpty() ? ranges.get(ranges.size() - 1) : null;
                        if (lastRange != null && idx >= lastRange.start && idx < lastRange.end) {
                            isHighlight = true;
                        }
                    }
                    // The cursor position is the cluster's left edge plus the width of the char
                    // just counted. needsCursor is true only when this char is the last allowed
                    // one; with a limit of 0, or above the text length, no cursor is drawn.
                    if (anim == AnimationType.TYPEWRITER) {
                        lastX = leftX + paint.measureText(String.valueOf(text.charAt(idx)));
                        lastY = baseline;
                        needsCursor = (i == limit - 1);
                    }
                }

                canvas.save();
                try {
                    // Moves only highlighted clusters. Positive y is down: BOUNCE at p 0.25 drops
                    // 20px, and DROP starts 60px up at p 0 and lands at p 1. SCALE runs from 0.2
                    // to 1.2 as p goes from 0 to 1. WAVE's phase uses i, already past this
                    // cluster, so neighbors differ by 0.5 rad per char.
                    if (animated && isHighlight && anim != AnimationType.TYPEWRITER) {
                        paint.setColor(paint.getColor());
                        switch (anim) {
                            case BOUNCE:
                                canvas.translate(0, (float) (Math.sin(p * Math.PI * 2) * 20.0));
                                break;
                            case SCALE:
                                float s = 0.2f + p;
                                canvas.scale(s, s, leftX, baseline);
                                paint.setAlpha((int) (p * 255));
                                break;
                            case GROW:
                                canvas.scale(p, p, leftX, baseline);
                                paint.setAlpha((int) (p * 255));
                                break;
                            case WAVE:
                                canvas.translate(0, (float) (Math.sin(i * 0.5 + 2 * p * Math.PI) * 10.0));
                                break;
                            case DROP:
                                canvas.translate(0, -60 * (1 - p));
                                break;
                            case FADE:
                                paint.setAlpha((int) (p * 255));
                                break;
                        }
                    }
                    canvas.drawText(cluster, 0, cluster.length(), leftX, baseline, paint);

                    // A subSequence of a SpannableStringBuilder keeps the spans that cover it. In
                    // the outline pass the layout comes from the unstyled copy, so no ColorSpan is
                    // found there.
                    if (config.decorationEnabled && cluster instanceof Spanned) {
                        ColorSpan[] spans = ((Spanned) cluster).getSpans(0, cluster.length(), ColorSpan.class);
                        if (spans.length > 0) {
                            // Width of this grapheme cluster on this line
                            float clusterWidth = layout.getPrimaryHorizontal(next) - leftX;

                            // Use the paint that just drew the text so styling matches exactly
                            // (includes fauxBold/fauxItalic, maskFilter, shadow, etc.)
                            for (ColorSpan span : spans) {
                                Paint span_paint = new Paint(paint);
                                span_paint.setColor(span.color);
                                span_paint.setStyle(Paint.Style.STROKE);
                                span_paint.setStrokeWidth(span.strokeWidth);

                                float extraPx = span.offset;

                                // Offset relative to baseline. Positive => below the text.
                                float y = baseline + paint.getFontMetrics().descent + extraPx;
                                canvas.drawLine(leftX, y, leftX + clusterWidth, y, span_paint);
                            }
                        }
                    }
                } finally {
                    canvas.restore();
                    // Restoring the color also undoes setAlpha from the animation, since alpha is
                    // part of the color.
                    paint.setColor(oldColor);
                }
                start = next;
            }
        }
        // Drawn once after all clusters, outside any cluster transform, at the spot where the last
        // allowed char ended.
        if (anim == AnimationType.TYPEWRITER && needsCursor && config.showCursor) {
            Paint cursorPaint = new Paint(paint);
            cursorPaint.setColor(config.font.color);
            canvas.drawText("|", lastX, lastY, cursorPaint);
        }
    }

    public final void updateBitmap(boolean resetAnchor) {
        // Captured before the bitmap changes size, so resetAnchor can hand it to applyAnchor
        // afterwards.
        PointF anchor = anchorPoint();
        Bitmap textBitmap = bitmap;

        TextPaint textPaint = new TextPaint();
        // font.size is a fraction of the width: size 0.1 at width 1080 gives 108px.
        textPaint.setTextSize(config.font.size * width);
        final String family = config.font.family;
        textPaint.setTypeface(typefaceLoader.getTypeface(family));

        if (config.shadowEnabled)
            textPaint.setShadowLayer(config.shadowRadius, config.shadowDx, config.shadowDy, config.shadowColor);

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(config.strokeWidth);
        textPaint.setColor(config.outlineColor);

        CharSequence textToDraw;
        if (config.allCaps) {
            CharSequence cs = config.text;
            if (cs instanceof Spannable) {
                Spannable src = (Spannable) cs;
                // Char by char, so the length and the span offsets stay ("ß" stays one char).
                char[] chars = src.toString().toCharArray();
                for (int k = 0; k < chars.length; k++) chars[k] = Character.toUpperCase(chars[k]);
                String upper = new String(chars);
                SpannableStringBuilder out = new SpannableStringBuilder(upper);
                // Spans are reattached at their old offsets; this holds because the uppercase copy
                // has the same length.
                for (Object span : src.getSpans(0, src.length(), Object.class)) {
                    out.setSpan(span, src.getSpanStart(span), src.getSpanEnd(span), src.getSpanFlags(span));
                }
                textToDraw = out;
            } else {
                textToDraw = cs.toString().toUpperCase();
            }
        } else {
            textToDraw = config.text;
        }

        // SSB stays unstyled and drives the outline layout. highlightSSB gets the style spans and,
        // with clearSpansAfterUse, loses its ForegroundColorSpans.
        SpannableStringBuilder SSB = new SpannableStringBuilder(textToDraw);
        SpannableStringBuilder highlightSSB = new SpannableStringBuilder(textToDraw);
        ArrayList<SpanRange> highlightRanges = new ArrayList<>();

        ForegroundColorSpan[] spans = highlightSSB.getSpans(0, highlightSSB.length(), ForegroundColorSpan.class);
        // j counts colored spans in getSpans order for expressive presets. With spans red, blue
        // and green and highlightIndex 1, only the blue range is highlighted.
        int j = 0;
        for (ForegroundColorSpan span : spans) {
            int start = highlightSSB.getSpanStart(span);
            int end = highlightSSB.getSpanEnd(span);
            Preset preset = config.preset;
            if (expressivePresets.contains(preset)) {
                // Only the colored span at highlightIndex is highlighted
                if (j == config.highlightIndex){
                    highlightRanges.add(new SpanRange(start, end));
                    applyStyleSpans(highlightSSB, config, start, end);
                }
                j++;
            } else {
                // Matches the full ARGB value, alpha included.
                if (span.getForegroundColor() == config.textColor) {
                    highlightRanges.add(new SpanRange(start, end));
                    applyStyleSpans(highlightSSB,  config, start, end);
                }
            }
            // Removing the span stops the fill pass from coloring these chars per run. The same
            // flag then draws highlight boxes behind them instead.
            if (config.clearSpansAfterUse) highlightSSB.removeSpan(span);
        }

        // Both layouts span the full width, centered, with line spacing multiplier 1 and extra 0.
        DynamicLayout noHighlight = new DynamicLayout(SSB, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
        DynamicLayout dynamicLayout = new DynamicLayout(highlightSSB, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);

        int h = dynamicLayout.getHeight();
        // Height never drops below 0.13 × height. With height 1000, h = 80 gives 130, and h = 300
        // stays 300.
        int targetH = (int) (height * Math.max(.13f, h / (float) height));
        // A bitmap of the same size is cleared and reused; otherwise a new one is made, and the
        // old one is recycled only after drawing.
        if (textBitmap == null || textBitmap.getWidth() != width || textBitmap.getHeight() != targetH) {
            textBitmap = Bitmap.createBitmap(width, targetH, Bitmap.Config.ARGB_8888);
        } else {
            textBitmap.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas = new Canvas(textBitmap);
        canvas.save();
        // Centers short text vertically: targetH 130 and h 80 shift it down by 25.
        if (h < targetH) canvas.translate(0, (targetH - h) / 2f);

        drawBackground:
        if (config.backgroundEnabled && (config.text.length() > 0)) {
            if (config.backgroundStyle == 1) {
                // Tight box around the text
                final float padXdp = 10f;
                final float padYdp = 5f;
                final float radiusDp = 10f;

                float maxLineWidth = 0f;
                for (int line = 0, n = dynamicLayout.getLineCount(); line < n; line++) {
                    maxLineWidth = Math.max(maxLineWidth, dynamicLayout.getLineWidth(line));
                }

                float padX = dpToPx(padXdp);
                float padXClamp = Math.min(padX, Math.max(0f, (width - maxLineWidth) * 0.5f));
                float boxW = maxLineWidth + 2f * padXClamp;
                float left = (width - boxW) * 0.5f;
                float top  = -dpToPx(padYdp);
                float bottom = dynamicLayout.getHeight() + dpToPx(padYdp);

                float r = dpToPx(radiusDp);

                // Fill (respect translucency)
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setStyle(Paint.Style.FILL);
                fill.setColor(config.backgroundColor);
                // Alpha 64 of 255 replaces whatever alpha backgroundColor had.
                if (config.translucentBackground) fill.setAlpha(64);
                canvas.drawRoundRect(new RectF(left, top, left + boxW, bottom), r, r, fill);

                // Optional stroke
                if (config.hasBorder) {
                    Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                    stroke.setStyle(Paint.Style.STROKE);
                    stroke.setStrokeWidth(dpToPx(config.borderWidth));
                    stroke.setColor(config.borderColor);
                    canvas.drawRoundRect(new RectF(left, top, left + boxW, bottom), r, r, stroke);
                }
                // Leaves the labeled block, skipping the default pill background.
                break drawBackground;
            }

            // The default style is a pill, with corner radius half the box height so both ends are
            // fully round. Unlike style 1, its 15dp side padding is not clamped to the width.
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setStyle(Paint.Style.FILL);
            background.setColor(config.backgroundColor);

            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(dpToPx(config.borderWidth));
            line.setColor(config.borderColor);

            RectF rect;
            float hPad = dpToPx(15f), vPad = dpToPx(5);
            float x = 0;
            for (int line2 = 0; line2 < dynamicLayout.getLineCount(); line2++) {
                float lineWidth = dynamicLayout.getLineWidth(line2);
                x = Math.max(x, lineWidth);
            }

            float left = (width - x) * .5f - hPad;
            float top = -vPad;
            float bottom = dynamicLayout.getHeight() + vPad;

            rect = new RectF(left, top, left + x + 2 * hPad, bottom);
            float cornerRadius = (bottom - top) * .5f;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, background);

            if (config.hasBorder)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, line);
        }

        // Boxes are drawn before the text so the glyphs sit on top. Style 2 pads 10dp by 5dp and
        // style 1 pads 2dp by 2dp; any other value draws no box.
        if (config.clearSpansAfterUse) {
            if (config.highlightStyle == 2) {
                drawHighlights(highlightRanges, dynamicLayout, config, canvas,  10, 5);
            } else if (config.highlightStyle == 1) {
                drawHighlights(highlightRanges, dynamicLayout, config, canvas,  2, 2);
            }
        }

        textPaint.setStyle(Paint.Style.STROKE);

        // Blur applies to the outline pass only and is cleared before the fill.
        if (config.blurEnabled)
            textPaint.setMaskFilter(new BlurMaskFilter(config.blurRadius, BlurMaskFilter.Blur.SOLID));

        // The outline uses the unstyled layout but the same highlight ranges, so outlined clusters
        // animate together with the fill.
        if (config.outlineEnabled)
            drawCharacters(canvas, noHighlight, config, highlightRanges,  textPaint, true);

        textPaint.setStyle(Paint.Style.FILL);
        // Clearing the mask filter keeps the blur on the outline only.
        textPaint.setMaskFilter(null);
        textPaint.setColor(config.font.color);
        drawCharacters(canvas, dynamicLayout, config, highlightRanges,  textPaint,  false);
        canvas.restore();

        // A reused bitmap is the same object and is kept, not recycled.
        if (bitmap != null && bitmap != textBitmap && !bitmap.isRecycled())
            bitmap.recycle();

        bitmap = textBitmap;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // The bitmap width always equals width here, so aspect is 1. The vertices hold the four
        // corners as x,y pairs, clockwise from top-left.
        aspect = width / bw;
        vertices[0] = 0;  vertices[1] = 0;
        vertices[2] = bw; vertices[3] = 0;
        vertices[4] = bw; vertices[5] =  bh;
        vertices[6] = 0;  vertices[7] =  bh;
        vertices[8] = 0;
        if (resetAnchor) {
            applyAnchor(anchor);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, paint);
    }

}
