/*
 * Runs a prepared Room query against the database held in the owner's uri slot and maps each
 * result row onto a VideoInfo, column by column. A queryType of 0 returns an ArrayList with one
 * VideoInfo per row. Any other value returns only the first row, or null when there are no rows.
 * Text columns for background style, highlight mode and style type are decoded through
 * CaptionStyleHelper's static parse methods, and the animation column through
 * AnimationType.valueOf. The cursor is closed on every exit path, and the query is released only
 * from finalize().
 */
package app.videoinfo;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.text.AnimationType;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CaptionQuery implements Callable {
    /**
     * Only 0 selects the list branch; every other value, including negatives, takes the single-row
     * branch, so the result must be cast to ArrayList or VideoInfo to match the value passed in.
     */
    public final int queryType;

    /**
     * Handed unchanged to DBUtil.query on every call(); call() itself never releases it.
     */
    public final RoomSQLiteQuery query;

    public final CaptionStyleHelper owner;

    /**
     * The helper is only read in call(), where its uri field must hold a RoomDatabase. A helper whose uri
     * holds anything else fails there with ClassCastException, not here.
     */
    public CaptionQuery(CaptionStyleHelper owner, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Both branches repeat the same 45 column lookups and the same field mapping, so a column
        // added to or renamed in VideoInfo must be changed in both.
        switch (this.queryType) {
            case 0: {
                boolean borderEnabled;
                boolean backgroundEnabled;
                boolean needProgressiveHtml;
                boolean highlightedScaleXEnabled;
                boolean highlightedRelativeScaleEnabled;
                boolean maskTextEnabled;
                boolean textUppercase;
                // Read on every call rather than cached, so whatever the helper's uri slot holds
                // at call time is the database used.
                RoomDatabase database = (RoomDatabase) this.owner.uri;
                // The false asks Room not to copy the cursor into memory first, and the null
                // passes no cancellation signal, so the query cannot be cancelled through this
                // call.
                Cursor cursor = DBUtil.query(database, this.query, false, null);
                // The try/finally closes the cursor even when a lookup or a parse method below
                // throws part-way through the rows.
                try {
                    // Indexes are resolved by name once, before any row is read, so a result set
                    // that lacks any of these 45 columns throws IllegalArgumentException here
                    // without reading a row; extra columns are ignored and column order does not
                    // matter.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transcribeAudioJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transcribe_audio_json");
                    int videoFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_file_path");
                    int videoWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_width");
                    int videoHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_height");
                    int fontNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_name");
                    int fontPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_path");
                    int fontSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_size");
                    int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_color");
                    int maskTextEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_mask_text_enabled");
                    int maskRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mask_radius");
                    int highlightedTextEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_text_enabled");
                    int highlightedBackgroundEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_background_enabled");
                    int highlightedRelativeScaleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_relative_scale_enabled");
                    int highlightedScaleXEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_scale_x_enabled");
                    int strokeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stroke_color");
                    int strokeEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_stroke_enabled");
                    int strokeWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stroke_width");
                    int shadowColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_color");
                    int shadowEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shadow_enabled");
                    int shadowRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_radius");
                    int shadowXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_x");
                    int shadowYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_y");
                    int highlightedTextColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlighted_text_color");
                    int needProgressiveHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needProgressiveHtml");
                    int maxWordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_word_count");
                    int backgroundEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_background_enabled");
                    int backgroundStyleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_style_type");
                    int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
                    int backgroundBorderColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_border_color");
                    int borderSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "border_size");
                    int borderEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_border_enabled");
                    int backgroundAlphaEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_background_alpha_enabled");
                    int highlightBackgroundModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlight_background_mode");
                    int verticalPadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vertical_pad");
                    int horizontalPadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontal_pad");
                    int centerXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_x");
                    int centerYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_y");
                    int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
                    int scaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scale");
                    int animationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_type");
                    int animationEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_animation_enabled");
                    int styleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style_type");
                    int styleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_style_enabled");
                    int textUppercaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_text_uppercase");
                    // Sized from the row count so the list does not grow while filling; for
                    // example, 3 rows give capacity 3, and an empty result gives an empty list
                    // rather than null.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext() both advances and
                    // reports whether a row exists; rows are appended in the order the query
                    // returns them.
                    while (cursor.moveToNext()) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.id = cursor.getInt(idIndex);
                        // Nullable text columns are checked with isNull first, so SQL NULL arrives
                        // as Java null instead of going through getString.
                        videoInfo.transcribeAudioJson = cursor.isNull(transcribeAudioJsonIndex) ? null : cursor.getString(transcribeAudioJsonIndex);
                        videoInfo.videoFilePath = cursor.isNull(videoFilePathIndex) ? null : cursor.getString(videoFilePathIndex);
                        // Width, height, colors and counts are read as plain ints and sizes and
                        // positions as floats, with no null check, unlike the text columns.
                        videoInfo.videoWidth = cursor.getInt(videoWidthIndex);
                        videoInfo.videoHeight = cursor.getInt(videoHeightIndex);
                        videoInfo.fontName = cursor.isNull(fontNameIndex) ? null : cursor.getString(fontNameIndex);
                        videoInfo.fontPath = cursor.isNull(fontPathIndex) ? null : cursor.getString(fontPathIndex);
                        videoInfo.fontSize = cursor.getFloat(fontSizeIndex);
                        videoInfo.textColor = cursor.getInt(textColorIndex);
                        // Booleans are stored as integers and any non-zero value counts as true; a
                        // stored 2 gives true and 0 gives false.
                        if (cursor.getInt(maskTextEnabledIndex) != 0) {
                            maskTextEnabled = true;
                        } else {
                            maskTextEnabled = false;
                        }
                        videoInfo.maskTextEnabled = maskTextEnabled;
                        videoInfo.maskRadius = cursor.getFloat(maskRadiusIndex);
                        videoInfo.highlightedTextEnabled = cursor.getInt(highlightedTextEnabledIndex) != 0;
                        videoInfo.highlightedBackgroundEnabled = cursor.getInt(highlightedBackgroundEnabledIndex) != 0;
                        if (cursor.getInt(highlightedRelativeScaleEnabledIndex) != 0) {
                            highlightedRelativeScaleEnabled = true;
                        } else {
                            highlightedRelativeScaleEnabled = false;
                        }
                        videoInfo.highlightedRelativeScaleEnabled = highlightedRelativeScaleEnabled;
                        if (cursor.getInt(highlightedScaleXEnabledIndex) != 0) {
                            highlightedScaleXEnabled = true;
                        } else {
                            highlightedScaleXEnabled = false;
                        }
                        videoInfo.highlightedScaleXEnabled = highlightedScaleXEnabled;
                        videoInfo.strokeColor = cursor.getInt(strokeColorIndex);
                        videoInfo.strokeEnabled = cursor.getInt(strokeEnabledIndex) != 0;
                        videoInfo.strokeWidth = cursor.getFloat(strokeWidthIndex);
                        videoInfo.shadowColor = cursor.getInt(shadowColorIndex);
                        videoInfo.shadowEnabled = cursor.getInt(shadowEnabledIndex) != 0;
                        videoInfo.shadowRadius = cursor.getFloat(shadowRadiusIndex);
                        videoInfo.shadowX = cursor.getFloat(shadowXIndex);
                        videoInfo.shadowY = cursor.getFloat(shadowYIndex);
                        videoInfo.highlightedTextColor = cursor.getInt(highlightedTextColorIndex);
                        if (cursor.getInt(needProgressiveHtmlIndex) != 0) {
                            needProgressiveHtml = true;
                        } else {
                            needProgressiveHtml = false;
                        }
                        videoInfo.needProgressiveHtml = needProgressiveHtml;
                        videoInfo.maxWordCount = cursor.getInt(maxWordCountIndex);
                        if (cursor.getInt(backgroundEnabledIndex) != 0) {
                            backgroundEnabled = true;
                        } else {
                            backgroundEnabled = false;
                        }
                        videoInfo.backgroundEnabled = backgroundEnabled;
                        // A NULL column gives 0, a value neither parse method returns; "ROUNDED"
                        // gives 1 and "PILL" gives 2. Any other text throws
                        // IllegalArgumentException, which aborts the whole query, and the list
                        // built so far is discarded.
                        videoInfo.backgroundStyleType = cursor.isNull(backgroundStyleTypeIndex) ? 0 : CaptionStyleHelper.parseBackgroundStyle(cursor.getString(backgroundStyleTypeIndex));
                        videoInfo.backgroundColor = cursor.getInt(backgroundColorIndex);
                        videoInfo.backgroundBorderColor = cursor.getInt(backgroundBorderColorIndex);
                        videoInfo.borderSize = cursor.getFloat(borderSizeIndex);
                        if (cursor.getInt(borderEnabledIndex) != 0) {
                            borderEnabled = true;
                        } else {
                            borderEnabled = false;
                        }
                        videoInfo.borderEnabled = borderEnabled;
                        videoInfo.backgroundAlphaEnabled = cursor.getInt(backgroundAlphaEnabledIndex) != 0;
                        // Same scheme as the background style: NULL gives 0, "PAD" gives 1 and
                        // "NORMAL" gives 2, and unknown text throws.
                        if (cursor.isNull(highlightBackgroundModeIndex)) {
                            videoInfo.highlightBackgroundMode = 0;
                        } else {
                            videoInfo.highlightBackgroundMode = CaptionStyleHelper.parseHighlightMode(cursor.getString(highlightBackgroundModeIndex));
                        }
                        videoInfo.verticalPad = cursor.getFloat(verticalPadIndex);
                        videoInfo.horizontalPad = cursor.getFloat(horizontalPadIndex);
                        videoInfo.centerX = cursor.getFloat(centerXIndex);
                        videoInfo.centerY = cursor.getFloat(centerYIndex);
                        videoInfo.rotation = cursor.getFloat(rotationIndex);
                        videoInfo.scale = cursor.getFloat(scaleIndex);
                        // The name must match an AnimationType constant exactly, case included;
                        // "fade" would not match a constant named FADE, and valueOf then throws
                        // IllegalArgumentException.
                        String animationName = cursor.isNull(animationTypeIndex) ? null : cursor.getString(animationTypeIndex);
                        videoInfo.animationType = animationName == null ? null : AnimationType.valueOf(animationName);
                        videoInfo.animationEnabled = cursor.getInt(animationEnabledIndex) != 0;
                        // Unlike the two int-coded columns above, a NULL style type stays null
                        // instead of becoming a default value.
                        videoInfo.styleType = cursor.isNull(styleTypeIndex) ? null : CaptionStyleHelper.parseStyleType(cursor.getString(styleTypeIndex));
                        videoInfo.styleEnabled = cursor.getInt(styleEnabledIndex) != 0;
                        if (cursor.getInt(textUppercaseIndex) != 0) {
                            textUppercase = true;
                        } else {
                            textUppercase = false;
                        }
                        videoInfo.textUppercase = textUppercase;
                        rows.add(videoInfo);
                    }
                    // The list is fully built before return, and the finally block still closes
                    // the cursor afterward.
                    return rows;
                } finally {
                    cursor.close();
                }
            }
            // Performs the same lookups and mapping as case 0 but reads at most one row.
            default: {
                boolean textUppercase;
                RoomDatabase database = (RoomDatabase) this.owner.uri;
                Cursor cursor = DBUtil.query(database, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int transcribeAudioJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transcribe_audio_json");
                    int videoFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_file_path");
                    int videoWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_width");
                    int videoHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_height");
                    int fontNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_name");
                    int fontPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_path");
                    int fontSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_size");
                    int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_color");
                    int maskTextEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_mask_text_enabled");
                    int maskRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mask_radius");
                    int highlightedTextEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_text_enabled");
                    int highlightedBackgroundEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_background_enabled");
                    int highlightedRelativeScaleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_relative_scale_enabled");
                    int highlightedScaleXEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_highlighted_scale_x_enabled");
                    int strokeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stroke_color");
                    int strokeEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_stroke_enabled");
                    int strokeWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stroke_width");
                    int shadowColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_color");
                    int shadowEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shadow_enabled");
                    int shadowRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_radius");
                    int shadowXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_x");
                    int shadowYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadow_y");
                    int highlightedTextColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlighted_text_color");
                    int needProgressiveHtmlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needProgressiveHtml");
                    int maxWordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_word_count");
                    int backgroundEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_background_enabled");
                    int backgroundStyleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_style_type");
                    int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
                    int backgroundBorderColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_border_color");
                    int borderSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "border_size");
                    int borderEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_border_enabled");
                    int backgroundAlphaEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_background_alpha_enabled");
                    int highlightBackgroundModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlight_background_mode");
                    int verticalPadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vertical_pad");
                    int horizontalPadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontal_pad");
                    int centerXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_x");
                    int centerYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "center_y");
                    int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
                    int scaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scale");
                    int animationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_type");
                    int animationEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_animation_enabled");
                    int styleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style_type");
                    int styleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_style_enabled");
                    int textUppercaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_text_uppercase");
                    // moveToFirst() is false on an empty result; when several rows match, only the
                    // first is mapped and the rest are ignored.
                    if (cursor.moveToFirst()) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.id = cursor.getInt(idIndex);
                        videoInfo.transcribeAudioJson = cursor.isNull(transcribeAudioJsonIndex) ? null : cursor.getString(transcribeAudioJsonIndex);
                        videoInfo.videoFilePath = cursor.isNull(videoFilePathIndex) ? null : cursor.getString(videoFilePathIndex);
                        videoInfo.videoWidth = cursor.getInt(videoWidthIndex);
                        videoInfo.videoHeight = cursor.getInt(videoHeightIndex);
                        videoInfo.fontName = cursor.isNull(fontNameIndex) ? null : cursor.getString(fontNameIndex);
                        videoInfo.fontPath = cursor.isNull(fontPathIndex) ? null : cursor.getString(fontPathIndex);
                        videoInfo.fontSize = cursor.getFloat(fontSizeIndex);
                        videoInfo.textColor = cursor.getInt(textColorIndex);
                        // Same mapping as the list branch, written with direct comparisons; a
                        // non-zero integer means true here as well.
                        videoInfo.maskTextEnabled = cursor.getInt(maskTextEnabledIndex) != 0;
                        videoInfo.maskRadius = cursor.getFloat(maskRadiusIndex);
                        videoInfo.highlightedTextEnabled = cursor.getInt(highlightedTextEnabledIndex) != 0;
                        videoInfo.highlightedBackgroundEnabled = cursor.getInt(highlightedBackgroundEnabledIndex) != 0;
                        videoInfo.highlightedRelativeScaleEnabled = cursor.getInt(highlightedRelativeScaleEnabledIndex) != 0;
                        videoInfo.highlightedScaleXEnabled = cursor.getInt(highlightedScaleXEnabledIndex) != 0;
                        videoInfo.strokeColor = cursor.getInt(strokeColorIndex);
                        videoInfo.strokeEnabled = cursor.getInt(strokeEnabledIndex) != 0;
                        videoInfo.strokeWidth = cursor.getFloat(strokeWidthIndex);
                        videoInfo.shadowColor = cursor.getInt(shadowColorIndex);
                        videoInfo.shadowEnabled = cursor.getInt(shadowEnabledIndex) != 0;
                        videoInfo.shadowRadius = cursor.getFloat(shadowRadiusIndex);
                        videoInfo.shadowX = cursor.getFloat(shadowXIndex);
                        videoInfo.shadowY = cursor.getFloat(shadowYIndex);
                        videoInfo.highlightedTextColor = cursor.getInt(highlightedTextColorIndex);
                        videoInfo.needProgressiveHtml = cursor.getInt(needProgressiveHtmlIndex) != 0;
                        videoInfo.maxWordCount = cursor.getInt(maxWordCountIndex);
                        videoInfo.backgroundEnabled = cursor.getInt(backgroundEnabledIndex) != 0;
                        // Same decoding as the list branch: NULL gives 0, "ROUNDED" 1, "PILL" 2,
                        // and anything else throws before the row is returned.
                        videoInfo.backgroundStyleType = cursor.isNull(backgroundStyleTypeIndex) ? 0 : CaptionStyleHelper.parseBackgroundStyle(cursor.getString(backgroundStyleTypeIndex));
                        videoInfo.backgroundColor = cursor.getInt(backgroundColorIndex);
                        videoInfo.backgroundBorderColor = cursor.getInt(backgroundBorderColorIndex);
                        videoInfo.borderSize = cursor.getFloat(borderSizeIndex);
                        videoInfo.borderEnabled = cursor.getInt(borderEnabledIndex) != 0;
                        videoInfo.backgroundAlphaEnabled = cursor.getInt(backgroundAlphaEnabledIndex) != 0;
                        // NULL gives 0, "PAD" 1, "NORMAL" 2; unknown text throws.
                        videoInfo.highlightBackgroundMode = cursor.isNull(highlightBackgroundModeIndex) ? 0 : CaptionStyleHelper.parseHighlightMode(cursor.getString(highlightBackgroundModeIndex));
                        videoInfo.verticalPad = cursor.getFloat(verticalPadIndex);
                        videoInfo.horizontalPad = cursor.getFloat(horizontalPadIndex);
                        videoInfo.centerX = cursor.getFloat(centerXIndex);
                        videoInfo.centerY = cursor.getFloat(centerYIndex);
                        videoInfo.rotation = cursor.getFloat(rotationIndex);
                        videoInfo.scale = cursor.getFloat(scaleIndex);
                        String animationName = cursor.isNull(animationTypeIndex) ? null : cursor.getString(animationTypeIndex);
                        videoInfo.animationType = animationName == null ? null : AnimationType.valueOf(animationName);
                        videoInfo.animationEnabled = cursor.getInt(animationEnabledIndex) != 0;
                        // A NULL style type leaves styleType null; any other text must be one of
                        // the names parseStyleType accepts.
                        videoInfo.styleType = cursor.isNull(styleTypeIndex) ? null : CaptionStyleHelper.parseStyleType(cursor.getString(styleTypeIndex));
                        videoInfo.styleEnabled = cursor.getInt(styleEnabledIndex) != 0;
                        if (cursor.getInt(textUppercaseIndex) != 0) {
                            textUppercase = true;
                        } else {
                            textUppercase = false;
                        }
                        videoInfo.textUppercase = textUppercase;
                        return videoInfo;
                    }
                    // No matching row yields null, not an empty VideoInfo, so callers of a
                    // non-zero queryType must check for null.
                    return null;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * release() is called on the query only when this object is finalized, never from call(). The query
     * therefore stays reachable as long as this callable does. Finalization timing is up to the
     * garbage collector. Both query types are handled the same way.
     */
    @Override
    public final void finalize() {
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
