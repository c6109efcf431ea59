/*
 * When a card in the list is picked, looks up that card's name in the subtitle map. It hands the
 * matching URIs to the gallery's executor, which turns them into media items that refresh the
 * video list. It also remembers the last selected position, so the card adapter is redrawn only
 * when the selection moves.
 */
package app.subtitle.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.subtitle.models.CardItem;
import app.subtitle.style.CardListAdapter;
import com.fenletia.vidsubtitle.activities.VideoGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CardItem selection listener
 */
public final class SubtitleSelectListener implements AdapterView.OnItemSelectedListener {

    public final VideoGalleryActivity galleryActivity;

    public final CardListAdapter adapter;

    public int selectedPosition;

    public final List items;

    public final Map subtitleMap;

    public SubtitleSelectListener(final VideoGalleryActivity activity, final ArrayList list,
                                  final HashMap map, final CardListAdapter cardListAdapter) {
        this.galleryActivity = activity;
        this.items = list;
        this.subtitleMap = map;
        this.adapter = cardListAdapter;
        // The value -1 stands for nothing selected yet, so the first real selection always differs
        // and triggers a redraw.
        selectedPosition = -1;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        final CardItem item = (CardItem) items.get(position);
        final String key = item.name;
        // The map is keyed by the card's name, so two cards with the same name share one URI list.
        final List uris = (List) subtitleMap.get(key);
        // The video list is reloaded on every selection, even when the same position is picked
        // again.
        galleryActivity.executor.execute(new VideoListTask(galleryActivity, uris, 0));
        if (selectedPosition != position) {
            // darkText is reset before notifyDataSetChanged rebinds every card.
            adapter.darkText = false;
            adapter.notifyDataSetChanged();
        }
        selectedPosition = position;
    }

    @Override
    public void onNothingSelected(final AdapterView adapterView) {
        //Ignore
    }
}
