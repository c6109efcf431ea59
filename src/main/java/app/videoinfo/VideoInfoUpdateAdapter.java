/*
 * Rewrites an existing video_info_table row from a VideoInfo: the UPDATE sets all 45 columns from
 * the entity and matches the row by id. Placeholders are filled the same way the insertion adapter
 * does. Parameters 1 to 45 follow the SET list, and position 46 repeats the id for the WHERE
 * clause. Absent strings and enums become NULL, booleans 1 or 0, floats doubles, and the two int
 * codes and the preset pass through the converters.
 */
package app.videoinfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import app.text.AnimationType;
import app.text.Preset;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class VideoInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Used only by bind, to turn the background style, the highlight mode and the preset into
    * stored text.
    */
   public final CaptionStyleHelper converters;

   public VideoInfoUpdateAdapter(CaptionStyleHelper converters, VideoInfoDatabase __db) {
      super(__db);
      this.converters = converters;
   }

   @Override
   public final String createQuery() {
      // The id appears twice, as the first SET value and as the WHERE key. Both receive the same
      // entity.id, so the row's key is rewritten to itself. An entity whose id matches no row
      // updates nothing, and OR ABORT stops the statement on a constraint failure. Unlike the
      // insert there is no nullif here, so an id of 0 is matched literally.
      return "UPDATE OR ABORT `video_info_table` SET `id` = ?,`transcribe_audio_json` = ?,`video_file_path` = ?,`video_width` = ?,`video_height` = ?,`font_name` = ?,`font_path` = ?,`font_size` = ?,`text_color` = ?,`is_mask_text_enabled` = ?,`mask_radius` = ?,`is_highlighted_text_enabled` = ?,`is_highlighted_background_enabled` = ?,`is_highlighted_relative_scale_enabled` = ?,`is_highlighted_scale_x_enabled` = ?,`stroke_color` = ?,`is_stroke_enabled` = ?,`stroke_width` = ?,`shadow_color` = ?,`is_shadow_enabled` = ?,`shadow_radius` = ?,`shadow_x` = ?,`shadow_y` = ?,`highlighted_text_color` = ?,`needProgressiveHtml` = ?,`max_word_count` = ?,`is_background_enabled` = ?,`background_style_type` = ?,`background_color` = ?,`background_border_color` = ?,`border_size` = ?,`is_border_enabled` = ?,`is_background_alpha_enabled` = ?,`highlight_background_mode` = ?,`vertical_pad` = ?,`horizontal_pad` = ?,`center_x` = ?,`center_y` = ?,`rotation` = ?,`scale` = ?,`animation_type` = ?,`is_animation_enabled` = ?,`style_type` = ?,`is_style_enabled` = ?,`is_text_uppercase` = ? WHERE `id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object object) {
      VideoInfo entity = (VideoInfo)object;
      // Binds the SET value for id; the WHERE copy is bound last, at position 46.
      statement.bindLong(1, (long)entity.id);
      String value = entity.transcribeAudioJson;
      // A null string binds SQL NULL; the same check guards each nullable text column.
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      value = entity.videoFilePath;
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      statement.bindLong(4, (long)entity.videoWidth);
      statement.bindLong(5, (long)entity.videoHeight);
      value = entity.fontName;
      if (value == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value);
      }

      value = entity.fontPath;
      if (value == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, value);
      }

      // Widening float to double keeps the float's exact value, so 1.5f stays 1.5 while 0.1f
      // becomes about 0.10000000149.
      statement.bindDouble(8, entity.fontSize);
      // A negative color int stays negative, so -1 binds as -1L and not as 4294967295.
      statement.bindLong(9, (long)entity.textColor);
      statement.bindLong(10, entity.maskTextEnabled ? 1L : 0L);
      statement.bindDouble(11, entity.maskRadius);
      statement.bindLong(12, entity.highlightedTextEnabled ? 1L : 0L);
      statement.bindLong(13, entity.highlightedBackgroundEnabled ? 1L : 0L);
      statement.bindLong(14, entity.highlightedRelativeScaleEnabled ? 1L : 0L);
      statement.bindLong(15, entity.highlightedScaleXEnabled ? 1L : 0L);
      statement.bindLong(16, (long)entity.strokeColor);
      statement.bindLong(17, entity.strokeEnabled ? 1L : 0L);
      statement.bindDouble(18, entity.strokeWidth);
      statement.bindLong(19, (long)entity.shadowColor);
      statement.bindLong(20, entity.shadowEnabled ? 1L : 0L);
      statement.bindDouble(21, entity.shadowRadius);
      statement.bindDouble(22, entity.shadowX);
      statement.bindDouble(23, entity.shadowY);
      statement.bindLong(24, (long)entity.highlightedTextColor);
      statement.bindLong(25, entity.needProgressiveHtml ? 1L : 0L);
      statement.bindLong(26, (long)entity.maxWordCount);
      statement.bindLong(27, entity.backgroundEnabled ? 1L : 0L);
      // a code of 0 is stored as NULL
      int code = entity.backgroundStyleType;
      if (code == 0) {
         statement.bindNull(28);
      } else {
         // Reached for nonzero codes only; the helper receives this adapter's converters.
         statement.bindString(28, CaptionStyleHelper.backgroundStyleToString(this.converters, code));
      }

      statement.bindLong(29, (long)entity.backgroundColor);
      statement.bindLong(30, (long)entity.backgroundBorderColor);
      statement.bindDouble(31, entity.borderSize);
      statement.bindLong(32, entity.borderEnabled ? 1L : 0L);
      statement.bindLong(33, entity.backgroundAlphaEnabled ? 1L : 0L);
      // Zero again means NULL, as with the background style code above.
      code = entity.highlightBackgroundMode;
      if (code == 0) {
         statement.bindNull(34);
      } else {
         statement.bindString(34, CaptionStyleHelper.highlightModeToString(this.converters, code));
      }

      statement.bindDouble(35, entity.verticalPad);
      statement.bindDouble(36, entity.horizontalPad);
      statement.bindDouble(37, entity.centerX);
      statement.bindDouble(38, entity.centerY);
      statement.bindDouble(39, entity.rotation);
      statement.bindDouble(40, entity.scale);
      AnimationType animationType = entity.animationType;
      String animationName;
      if (animationType == null) {
         animationName = null;
      } else {
         // Stored by enum constant name, so renaming a constant changes what is written for it.
         animationName = animationType.name();
      }

      if (animationName == null) {
         statement.bindNull(41);
      } else {
         statement.bindString(41, animationName);
      }

      statement.bindLong(42, entity.animationEnabled ? 1L : 0L);
      Preset styleType = entity.styleType;
      if (styleType == null) {
         statement.bindNull(43);
      } else {
         // A non-null preset is stored as the helper's string, while null binds NULL.
         statement.bindString(43, CaptionStyleHelper.styleTypeToString(this.converters, styleType));
      }

      statement.bindLong(44, entity.styleEnabled ? 1L : 0L);
      // Last SET parameter; only the WHERE id follows.
      statement.bindLong(45, entity.textUppercase ? 1L : 0L);
      // id again for the WHERE clause
      statement.bindLong(46, (long)entity.id);
   }
}
