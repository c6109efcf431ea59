/*
 * Shows a grid of images loaded with Glide from each MediaItem source. Items whose positions are
 * in the selected set are dimmed, and taps are routed through PositionClickListener with code 1.
 */
package app.subtitle.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fenletia.vidsubtitle.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import click.PositionClickListener;
import app.subtitle.models.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts as an empty list, so the grid shows nothing until this field is replaced.
     */
    public List items;
    /**
     * Keyed by adapter position, not by item, so entries must be rebuilt if items are reordered or
     * replaced.
     */
    public final HashSet<Integer> selected = new HashSet<>();
    public ImageListAdapter(Context context) {
        this.context = context;
        items = Collections.emptyList();
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ImageViewHolder itemHolder = (ImageViewHolder) holder;
        MediaItem item = (MediaItem) items.get(pos);
        Glide.with(context).load(item.source).into(itemHolder.image);
        // A selected video shows dimmed.
        itemHolder.itemView.setAlpha(selected.contains(pos) ? 0.5f : 1f);
        // The listener captures the position at bind time.
        PositionClickListener listener = new PositionClickListener(pos,1,this);
        itemHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(v);
    }
}
