/*
 * Deletes one video_info_table row, using only the entity's id to fill the single placeholder of
 * the DELETE query.
 */
package app.videoinfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class VideoInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      return "DELETE FROM `video_info_table` WHERE `id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object object) {
      VideoInfo entity = (VideoInfo)object;
      // Every other field is ignored, and an id with no matching row deletes nothing.
      statement.bindLong(1, (long)entity.id);
   }

   public VideoInfoDeletionAdapter(VideoInfoDatabase __db) {
      super(__db);
   }
}
