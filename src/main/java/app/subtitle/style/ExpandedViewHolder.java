/*
 * Caches the views of the grid row that ItemAdapter creates for view type 2, looking each one up
 * by id once in the constructor so that every later bind only sets text, images and listeners.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandedViewHolder extends RecyclerView.ViewHolder {
  public final ImageView thumbnail;
  public final com.google.android.material.textview.MaterialTextView titleText;
  public final com.google.android.material.textview.MaterialTextView durationText;
  public final com.google.android.material.textview.MaterialTextView sizeText;
  public final Button button;

  public ExpandedViewHolder(View itemView) {
    super(itemView);
    this.thumbnail = itemView.findViewById(R.id.thumbnailImage);
    this.titleText = itemView.findViewById(R.id.title_text);
    this.durationText = itemView.findViewById(R.id.duration_text);
    this.sizeText = itemView.findViewById(R.id.size_text);
    // ItemAdapter attaches its grid button listener here, and that listener opens the options
    // dialog.
    this.button = itemView.findViewById(R.id.thumb_button);
  }
}
