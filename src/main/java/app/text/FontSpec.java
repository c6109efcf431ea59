package app.text;

/**
 * The caption's base font: fill colour, size as a fraction of the canvas width, and the font name
 * the FontLoader knows.
 */
public final class FontSpec {
    public int color;
    public float size;
    public String family;
}
