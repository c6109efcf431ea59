/*
 * Plain data holder for one row of video_info_table. The adapters in this package read every field
 * and bind it to a statement parameter in a fixed column order, so a field added here needs a
 * matching column and bind call in both the insertion and update adapters.
 */
package app.videoinfo;

import app.text.AnimationType;
import app.text.Preset;

public final class VideoInfo {
    /**
     * An id of 0 is turned into NULL by the insertion query's nullif, while the update and delete
     * adapters match rows on this value exactly.
     */
    public int id;

    public String transcribeAudioJson;

    public String videoFilePath;

    public int videoWidth;

    public int videoHeight;

    public String fontName;

    public String fontPath;

    public float fontSize;

    public int textColor;

    public boolean maskTextEnabled;

    public float maskRadius;

    public boolean highlightedTextEnabled;

    public boolean highlightedBackgroundEnabled;

    public boolean highlightedRelativeScaleEnabled;

    public boolean highlightedScaleXEnabled;

    public int strokeColor;

    public boolean strokeEnabled;

    public float strokeWidth;

    public int shadowColor;

    public boolean shadowEnabled;

    public float shadowRadius;

    public float shadowX;

    public float shadowY;

    public int highlightedTextColor;

    public boolean needProgressiveHtml;

    public int maxWordCount;

    public boolean backgroundEnabled;

    /**
     * Zero is written as SQL NULL; any other code is converted to text through the style helper
     * before storing.
     */
    public int backgroundStyleType;

    public int backgroundColor;

    public int backgroundBorderColor;

    public float borderSize;

    public boolean borderEnabled;

    public boolean backgroundAlphaEnabled;

    public int highlightBackgroundMode;

    public float verticalPad;

    public float horizontalPad;

    public float centerX;

    public float centerY;

    public float rotation;

    public float scale;

    public AnimationType animationType;

    public boolean animationEnabled;

    public Preset styleType;

    public boolean styleEnabled;

    public boolean textUppercase;
}
