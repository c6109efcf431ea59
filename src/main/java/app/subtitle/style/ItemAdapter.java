/*
 * Shows OptionItem entries either as list rows or as grid cards, and listMode picks one layout for
 * every position at once. getItemViewType turns listMode into type 1 or 2, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder loads the thumbnail through Glide,
 * fills the text and attaches listeners. Button and row clicks go through ItemClickListener2,
 * which opens the options dialog of the listener's activity when the adapter has a listener.
 */
package app.subtitle.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenletia.vidsubtitle.R;

import java.util.ArrayList;

import app.subtitle.listeners.ActivityHolder;
import app.media.OptionItem;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends RecyclerView.Adapter {
  public final Context context;
  public final ArrayList items;
  public final ActivityHolder listener;
  /**
   * Read on each getItemViewType call, so a change reaches only rows that are created or rebound
   * afterwards.
   */
  public boolean listMode;

  public ItemAdapter(Context context, ArrayList list, ActivityHolder listener, boolean listMode) {
    this.context = context;
    // The list is copied, so later changes to the caller's list don't reach the adapter, and items
    // is the only source for counts and binds.
    this.items = new ArrayList(list);
    this.listener = listener;
    this.listMode = listMode;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  // View type 1 is the list layout, 2 the grid layout
  @Override
  public final int getItemViewType(int position) {
    return this.listMode ? 1 : 2;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    OptionItem optionItem = (OptionItem) this.items.get(position);
    // The holder class follows the type created in onCreateViewHolder(). Unknown types get the list
    // holder, so they bind like list rows.
    if (holder instanceof VideoViewHolder) {
      VideoViewHolder videoHolder = (VideoViewHolder) holder;
      com.bumptech.glide.Glide.with(this.context)
          .load(optionItem.uri)
          .into(videoHolder.thumbnail);
      videoHolder.durationText.setText(optionItem.duration);

      // Listeners are made on every bind because holders are recycled, and a fresh one ties the
      // button to the item now at this position.
      ItemClickListener2 listener = new ItemClickListener2(this, optionItem, 0);
      videoHolder.actionButton.setOnClickListener(listener);

    } else if (holder instanceof ExpandedViewHolder) {
      ExpandedViewHolder detailHolder = (ExpandedViewHolder) holder;
      com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
      Object imageUrl = optionItem.uri;

      com.bumptech.glide.RequestBuilder request = requestManager.load(imageUrl);

      // Only grid thumbnails are center-cropped. List thumbnails load the image as is.
      request.centerCrop().into(detailHolder.thumbnail);
      detailHolder.titleText.setText(optionItem.name);
      detailHolder.durationText.setText(optionItem.duration);
      detailHolder.sizeText.setText(optionItem.size);

      ItemClickListener2 listener = new ItemClickListener2(this, optionItem, 1);
      detailHolder.button.setOnClickListener(listener);
    }

    // Row clicks use kind 2, which falls to the default branch: it logs the name and then opens
    // the same dialog.
    ItemClickListener2 listener = new ItemClickListener2(this, optionItem, 2);
    View itemView = holder.itemView;
    itemView.setOnClickListener(listener);

    // The long-click listener goes on the same row view as the click listener and replaces the one
    // from any earlier bind.
    ItemLongClickListener longClickListener = new ItemLongClickListener(this, optionItem, 1);
    itemView.setOnLongClickListener(longClickListener);

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    if (viewType == 1) {
      View itemView = inflater.inflate(R.layout.list_view_item2, parent, false);
      return new VideoViewHolder(itemView);
    } else if (viewType == 2) {
      View itemView = inflater.inflate(R.layout.grid_view_item2, parent, false);
      return new ExpandedViewHolder(itemView);
    }
    View itemView = inflater.inflate(R.layout.list_view_item2, parent, false);
    return new VideoViewHolder(itemView);
  }

}
