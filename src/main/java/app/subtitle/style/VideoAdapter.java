/*
 * Lists VideoInfo entries as list rows or grid cards, and listMode chooses one layout for all
 * rows. ListAdapter diffs each submitted list with DIFF_CALLBACK, onCreateViewHolder builds the
 * holder for view type 1 or 2, and onBindViewHolder fills it from a VideoInfo. The duration label
 * comes from formatDuration applied to getVideoDuration. Every bind reads the video file's
 * metadata, and grid cards also parse the transcript JSON with Gson and check the file's size on
 * disk.
 */
package app.subtitle.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.models.Transcription;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.subtitle.listeners.MainActivityObserver;
import app.videoinfo.VideoInfo;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for video entries. Rows come from the submitted list, and each row binds a thumbnail and
 * the formatted duration. Grid rows also show a transcript title and the file size.
 */
public final class VideoAdapter extends ListAdapter<VideoInfo, RecyclerView.ViewHolder> {

  /** The same project is the same id; it shows the same when its video and transcript are. */
  public static final DiffUtil.ItemCallback<VideoInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<VideoInfo>() {
    @Override
    public boolean areItemsTheSame(VideoInfo oldItem, VideoInfo newItem) {
      return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(VideoInfo oldItem, VideoInfo newItem) {
      return java.util.Objects.equals(oldItem.videoFilePath, newItem.videoFilePath)
          && java.util.Objects.equals(oldItem.transcribeAudioJson, newItem.transcribeAudioJson);
    }
  };
  public final Context context;
  public final MainActivityObserver primary;
  public final MainActivityObserver secondary;
  /**
   * Read on each getItemViewType call, so a change affects only rows that are created or rebound
   * after it.
   */
  public boolean listMode;

  public VideoAdapter(Context context, MainActivityObserver primary, MainActivityObserver secondary, boolean listMode) {
    super(DIFF_CALLBACK);
    this.context = context;
    this.primary = primary;
    this.secondary = secondary;
    this.listMode = listMode;
  }

  /**
   * Integer division truncates, and minutes never roll into hours: 3,725,000 ms is 3725 s, which
   * is 62 min 5 s, shown as "62:05".
   */
  public static String formatDuration(long milliseconds) {
    int totalSeconds = (int) (milliseconds / 1000);
    Object[] formatArgs = new Object[]{
        totalSeconds / 60,
        totalSeconds % 60
    };
    return String.format(Locale.getDefault(), "%02d:%02d", formatArgs);
  }

  public static long getVideoDuration(String videoFilePath) {
    try {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      long duration;
      try {
        retriever.setDataSource(videoFilePath);
        String durationStr = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A file without a duration entry yields 0, which formats as "00:00".
        duration = (durationStr != null) ? Long.parseLong(durationStr) : 0;
      } catch (Throwable error) {
        // The retriever is released on the failure path too, and a failure in release is attached
        // as suppressed, so the first error is the one rethrown.
        try {
          retriever.release();
        } catch (Throwable t) {
          error.addSuppressed(t);
        }
        throw error;
      }
      retriever.release();
      return duration;
    } catch (Exception e) {
      e.fillInStackTrace();
      return 0;
    }
  }

  @Override
  public final int getItemCount() {
    return getCurrentList().size();
  }

  // View type 1 is the list layout, 2 the grid layout
  @Override
  public final int getItemViewType(int position) {
    return listMode ? 1 : 2;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VideoInfo videoInfo = getItem(position);
    String duration;
    // The holder class follows the view type from onCreateViewHolder(): type 1 gets
    // ActionViewHolder and type 2 gets DetailViewHolder.
    if (holder instanceof ActionViewHolder) {
      ActionViewHolder videoHolder = (ActionViewHolder) holder;
      com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
      String videoPath = videoInfo.videoFilePath;

      glide.load(videoPath)
          .into(videoHolder.thumbnail);
      // The duration comes from the file itself at each bind, not from VideoInfo, so rebinding a
      // row reopens the file.
      duration = formatDuration(getVideoDuration(videoInfo.videoFilePath));
      videoHolder.label.setText(duration);
      ItemClickListener listener = new ItemClickListener(this, videoInfo, 0);
      videoHolder.button.setOnClickListener(listener);

    } else if (holder instanceof DetailViewHolder) {
      DetailViewHolder detailHolder = (DetailViewHolder) holder;
      com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
      String videoPath = videoInfo.videoFilePath;


      com.bumptech.glide.RequestBuilder request = glide.load(videoPath);
      request.centerCrop().into(detailHolder.thumbnail);
      String transcriptionJson = videoInfo.transcribeAudioJson;
      Gson gson = new Gson();
      // transcribeAudioJson must hold JSON for a Transcription, and its text field becomes the
      // card title.
      Transcription transcription = gson.fromJson(transcriptionJson, Transcription.class);
      detailHolder.titleView.setText(transcription.text);
      duration = formatDuration(getVideoDuration(videoInfo.videoFilePath));
      detailHolder.subtitleView.setText(duration);
      String filePath = videoInfo.videoFilePath;
      long length;
      File videoFile = new File(filePath);
      // A missing file shows as size 0 instead of failing.
      if (videoFile.exists()) {
        length = videoFile.length();
      } else {
        length = 0;
      }
      // Bytes are divided by 1,048,576 and shown with one decimal, so 5,767,168 bytes gives 5.5MB,
      // and the decimal mark follows the default locale.
      String sizeInMB = String.format(Locale.getDefault(), "%.1fMB", (double) length / (1024 * 1024));
      detailHolder.extraView.setText(sizeInMB);

      ItemClickListener listener = new ItemClickListener(this, videoInfo, 1);
      detailHolder.button.setOnClickListener(listener);

    }

    // The position is captured when the row is bound and is passed with the item to the row click
    // listener.
    SelectionClickListener listener = new SelectionClickListener(this, position, videoInfo, 1);
    View itemView = holder.itemView;
    itemView.setOnClickListener(listener);
    // Long clicks use kind 0 here, while ItemAdapter passes 1 for its items.
    ItemLongClickListener longClickListener = new ItemLongClickListener(this, videoInfo, 0);
    itemView.setOnLongClickListener(longClickListener);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == 1) {
      View itemView = inflater.inflate(R.layout.list_view_item, parent, false);
      return new ActionViewHolder(itemView);
    } else if (viewType == 2) {
      View itemView = inflater.inflate(R.layout.grid_view_item, parent, false);
      return new DetailViewHolder(itemView);
    }
    View itemView = inflater.inflate(R.layout.list_view_item, parent, false);
    return new ActionViewHolder(itemView);
  }

}
