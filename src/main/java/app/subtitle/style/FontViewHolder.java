package app.subtitle.style;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * textView is filled in by OptionAdapter.onCreateViewHolder after construction and stays null
 * until then.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
  public TextView textView;

  public FontViewHolder(View itemView) {
    super(itemView);
  }
}
