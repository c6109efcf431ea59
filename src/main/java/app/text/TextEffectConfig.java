package app.text;

/**
 * font.size is a fraction of the bitmap width. highlightIndex matters only for expressive presets.
 * typewriterCount counts UTF-16 chars. animationProgress sets alpha as p × 255. backgroundStyle 1
 * draws a tight box and any other value a pill.
 */
public final class TextEffectConfig {
    public Preset preset;
    public AnimationType animation;
    public CharSequence text;
    public float animationProgress;
    public boolean animated;
    public int highlightIndex;
    public boolean decorationEnabled, shadowEnabled;
    public int highlightStyle;
    public float strokeWidth, shadowRadius, shadowDx, shadowDy, borderWidth, letterSpacing, rotation, blurRadius, scale, lineSpacing;
    /**
     * Placement on the MotionView: top-left corner as fractions of the canvas (see
     * BaseTextRenderer); alignmentX and alignmentY are set by the editor and read by nothing.
     */
    public float x, y;
    public boolean flipped;
    public int alignmentX, alignmentY;
    public int shadowColor, typewriterCount, textColor, backgroundColor, borderColor;
    public FontSpec font;
    public int backgroundStyle;
    public boolean hasBorder, backgroundEnabled, showCursor, clearSpansAfterUse, scaleXEnabled, outlineEnabled, allCaps, translucentBackground, blurEnabled;
    public int outlineColor;
}
