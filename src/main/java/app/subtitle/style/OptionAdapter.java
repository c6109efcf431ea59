/*
 * Backs two unrelated lists with one adapter, and mode, fixed by the constructor, picks which one.
 * Mode 0 lists font names, each drawn in its own typeface from the FontLoader and clickable
 * through DialogClickListener2. Mode 1 lists named options from parallel arrays of names,
 * sub-texts and icons, inflates them in the host's context and collapses each row that
 * isOptionAvailable rejects for the host's current player. The Object fields hold different types
 * in each mode, and every method casts them by mode, so using a field under the other mode throws
 * ClassCastException.
 */
package app.subtitle.style;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletia.vidsubtitle.R;

import app.subtitle.listeners.DialogClickListener2;
import app.subtitle.listeners.SubtitleEventListener;
import font.FontLoader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

public final class OptionAdapter extends RecyclerView.Adapter {
  /**
   * 0 for fonts and 1 for options; it never changes after construction.
   */
  public final int mode;
  public final Object items;
  public final Object selections;
  public final Object icons;
  public final Object host;

  public OptionAdapter(List items, SubtitleEventListener selections, BottomSheetDialogFragment icons, FontLoader host) {
    super();
    this.mode = 0;
    this.items = items;
    this.selections = selections;
    this.icons = icons;
    this.host = host;
  }

  public OptionAdapter(l1.p host, String[] items, Drawable[] icons) {
    super();
    this.mode = 1;
    this.host = host;
    this.items = items;
    // Sub-texts start out all null, so every sub-text view stays hidden until an entry is set, and
    // the array has one slot per name.
    this.selections = new String[items.length];
    // Indexed by position during binding, so it needs at least as many entries as items, and a
    // null entry hides the icon.
    this.icons = icons;
  }

  @Override
  public final int getItemCount() {
    switch (this.mode) {
      case 0:
        return ((List) this.items).size();
      default:
        return ((String[]) this.items).length;
    }
  }

  @Override
  public long getItemId(int position) {
    switch (this.mode) {
      case 1:
        // Option rows use their position as a stable id, and font rows keep RecyclerView's
        // default.
        return position;
      default:
        return super.getItemId(position);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.mode) {
      case 0: {
        FontViewHolder fontHolder = (FontViewHolder) holder;
        String fontName = (String) ((List) this.items).get(position);
        Typeface font = ((FontLoader) this.host).getTypeface(fontName);
        fontHolder.textView.setTypeface(font);

        DialogClickListener2 listener = new DialogClickListener2(this, 2, fontName);
        fontHolder.itemView.setOnClickListener(listener);
        break;
      }
      default: {

        l1.j_2 optionHolder = (l1.j_2) holder;
        if (isOptionAvailable(position)) {
          // Unavailable rows shrink to zero size instead of being removed, so positions still
          // match the name, sub-text and icon arrays.
          optionHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
          optionHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        String itemName = ((String[]) this.items)[position];
        optionHolder.mainTextView.setText(itemName);

        String itemValue = ((String[]) this.selections)[position];
        TextView textView = optionHolder.subTextView;
        if (itemValue == null) {
          textView.setVisibility(View.GONE);
        } else {
          textView.setVisibility(View.VISIBLE);
          textView.setText(itemValue);
        }

        Drawable iconDrawable = ((Drawable[]) this.icons)[position];
        ImageView iconView = optionHolder.iconView;
        if (iconDrawable == null) {
          iconView.setVisibility(View.GONE);
        } else {
          iconView.setVisibility(View.VISIBLE);
          iconView.setImageDrawable(iconDrawable);
        }

        break;
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (this.mode) {
      case 0: {
      View itemView =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list_item, parent, false);
      FontViewHolder fontHolder = new FontViewHolder(itemView);
      // The text view is set right after construction, before the holder is returned for binding.
      fontHolder.textView = itemView.findViewById(R.id.font_name);
        return fontHolder;
    }
    default: {
      l1.p styleListView = (l1.p) this.host;
      View itemView =
          LayoutInflater.from(styleListView.getContext()).inflate(R.layout.option_item, parent, false);
      return new l1.j_2(styleListView, itemView);
    }
  }
  }

  /**
   * Only indexes 0 and 1 depend on the controller, and any other index is available. While player
   * is null every index is unavailable, so every row collapses.
   */
  public boolean isOptionAvailable(int optionIndex) {
    // Callable only in mode 1, because host is cast to l1.p here.
    l1.p styleListView = ((l1.p) this.host);
    Player playbackController = styleListView.player;
    if (playbackController == null) {
      return false;
    }
    switch (optionIndex) {
    case 0:
      return ((A2.h) playbackController).isCommandAvailable(13);
    case 1:
      return ((A2.h) playbackController).isCommandAvailable(30) && ((A2.h) styleListView.player).isCommandAvailable(29);
    default:
      return true;
    }
  }
}
