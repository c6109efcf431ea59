/*
 * Caches the thumbnail, button and duration views of the list row that ItemAdapter creates for
 * view type 1, so binds reuse them without another findViewById search.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
  public final ImageView thumbnail;
  public final Button actionButton;
  public final TextView durationText;

  public VideoViewHolder(View itemView) {
    super(itemView);
    this.thumbnail = itemView.findViewById(R.id.thumbnailImage);
    this.actionButton = itemView.findViewById(R.id.thumb_button);
    this.durationText = itemView.findViewById(R.id.duration);
  }
}
