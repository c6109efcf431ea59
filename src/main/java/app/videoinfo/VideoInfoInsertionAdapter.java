package app.videoinfo;

import A1.k_2;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import app.text.AnimationType;
import app.text.Preset;

import v1.d_2;

/**
 * Binds every VideoInfo field to the INSERT below. Each placeholder number must match that
 * column's position in the column list.
 */
public final class VideoInfoInsertionAdapter extends d_2 {
   public final CaptionStyleHelper converters;

   public VideoInfoInsertionAdapter(CaptionStyleHelper converters, VideoInfoDatabase __db) {
      super(__db);
      this.converters = converters;
   }

   @Override
   public final String b() {
      // OR ABORT makes the statement fail if the row breaks a constraint. nullif(?, 0) turns an id
      // of 0 into NULL, so it is never stored as 0.
      return "INSERT OR ABORT INTO `video_info_table` (`id`,`transcribe_audio_json`,`video_file_path`,`video_width`,`video_height`,`font_name`,`font_path`,`font_size`,`text_color`,`is_mask_text_enabled`,`mask_radius`,`is_highlighted_text_enabled`,`is_highlighted_background_enabled`,`is_highlighted_relative_scale_enabled`,`is_highlighted_scale_x_enabled`,`stroke_color`,`is_stroke_enabled`,`stroke_width`,`shadow_color`,`is_shadow_enabled`,`shadow_radius`,`shadow_x`,`shadow_y`,`highlighted_text_color`,`needProgressiveHtml`,`max_word_count`,`is_background_enabled`,`background_style_type`,`background_color`,`background_border_color`,`border_size`,`is_border_enabled`,`is_background_alpha_enabled`,`highlight_background_mode`,`vertical_pad`,`horizontal_pad`,`center_x`,`center_y`,`rotation`,`scale`,`animation_type`,`is_animation_enabled`,`style_type`,`is_style_enabled`,`is_text_uppercase`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void d(k_2 statement, Object object) {
      VideoInfo entity = (VideoInfo)object;
      // An id of 0 arrives here as 0 and only becomes NULL inside the SQL.
      statement.y(1, (long)entity.id);
      String value = entity.transcribeAudioJson;
      if (value == null) {
         statement.m(2);
      } else {
         statement.g(2, value);
      }

      value = entity.videoFilePath;
      if (value == null) {
         statement.m(3);
      } else {
         statement.g(3, value);
      }

      statement.y(4, (long)entity.videoWidth);
      statement.y(5, (long)entity.videoHeight);
      value = entity.fontName;
      if (value == null) {
         statement.m(6);
      } else {
         statement.g(6, value);
      }

      value = entity.fontPath;
      if (value == null) {
         statement.m(7);
      } else {
         statement.g(7, value);
      }

      statement.o(8, entity.fontSize);
      // Colour ints keep their sign when widened, so 0xFF000000 is stored as -16777216.
      statement.y(9, (long)entity.textColor);
      // Booleans are stored as 1 or 0.
      statement.y(10, entity.maskTextEnabled ? 1L : 0L);
      statement.o(11, entity.maskRadius);
      statement.y(12, entity.highlightedTextEnabled ? 1L : 0L);
      statement.y(13, entity.highlightedBackgroundEnabled ? 1L : 0L);
      statement.y(14, entity.highlightedRelativeScaleEnabled ? 1L : 0L);
      statement.y(15, entity.highlightedScaleXEnabled ? 1L : 0L);
      statement.y(16, (long)entity.strokeColor);
      statement.y(17, entity.strokeEnabled ? 1L : 0L);
      statement.o(18, entity.strokeWidth);
      statement.y(19, (long)entity.shadowColor);
      statement.y(20, entity.shadowEnabled ? 1L : 0L);
      statement.o(21, entity.shadowRadius);
      statement.o(22, entity.shadowX);
      statement.o(23, entity.shadowY);
      statement.y(24, (long)entity.highlightedTextColor);
      statement.y(25, entity.needProgressiveHtml ? 1L : 0L);
      statement.y(26, (long)entity.maxWordCount);
      statement.y(27, entity.backgroundEnabled ? 1L : 0L);
      // a code of 0 is stored as NULL
      int code = entity.backgroundStyleType;
      if (code == 0) {
         statement.m(28);
      } else {
         statement.g(28, CaptionStyleHelper.backgroundStyleToString(this.converters, code));
      }

      statement.y(29, (long)entity.backgroundColor);
      statement.y(30, (long)entity.backgroundBorderColor);
      statement.o(31, entity.borderSize);
      statement.y(32, entity.borderEnabled ? 1L : 0L);
      statement.y(33, entity.backgroundAlphaEnabled ? 1L : 0L);
      // This follows the same rule as the background style: a mode of 0 is stored as NULL, and any
      // other mode as the helper's string.
      code = entity.highlightBackgroundMode;
      if (code == 0) {
         statement.m(34);
      } else {
         statement.g(34, CaptionStyleHelper.highlightModeToString(this.converters, code));
      }

      statement.o(35, entity.verticalPad);
      statement.o(36, entity.horizontalPad);
      statement.o(37, entity.centerX);
      statement.o(38, entity.centerY);
      statement.o(39, entity.rotation);
      statement.o(40, entity.scale);
      // The enum is stored by its constant name. Renaming a constant changes what is written, and
      // old rows keep the old name.
      AnimationType animationType = entity.animationType;
      String animationName;
      if (animationType == null) {
         animationName = null;
      } else {
         animationName = animationType.name();
      }

      if (animationName == null) {
         statement.m(41);
      } else {
         statement.g(41, animationName);
      }

      statement.y(42, entity.animationEnabled ? 1L : 0L);
      // A null preset is stored as NULL. Any other preset is stored as the helper's string.
      Preset styleType = entity.styleType;
      if (styleType == null) {
         statement.m(43);
      } else {
         statement.g(43, CaptionStyleHelper.styleTypeToString(this.converters, styleType));
      }

      statement.y(44, entity.styleEnabled ? 1L : 0L);
      statement.y(45, entity.textUppercase ? 1L : 0L);
   }
}
