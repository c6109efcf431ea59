package app.subtitle.style;

import android.view.View;
import android.widget.TextView;

import u1.h0_2;

/**
 * textView is filled in by OptionAdapter.g after construction and stays null until then.
 */
public final class FontViewHolder extends h0_2 {
  public TextView textView;

  public FontViewHolder(View itemView) {
    super(itemView);
  }
}
