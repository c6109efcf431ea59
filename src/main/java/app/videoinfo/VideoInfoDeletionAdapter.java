package app.videoinfo;

import A1.k_2;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import v1.d_2;

/**
 * Deletes by id alone, and every other field is ignored. No row is deleted unless the stored id
 * matches.
 */
public final class VideoInfoDeletionAdapter extends d_2 {
   @Override
   public final String b() {
      return "DELETE FROM `video_info_table` WHERE `id` = ?";
   }

   @Override
   public final void d(k_2 statement, Object object) {
      VideoInfo entity = (VideoInfo)object;
      statement.y(1, (long)entity.id);
   }

   public VideoInfoDeletionAdapter(VideoInfoDatabase __db) {
      super(__db);
   }
}
