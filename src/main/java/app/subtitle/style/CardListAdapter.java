/*
 * Feeds a list of CardItem entries to an AdapterView. It inflates an item_video row only when no
 * recycled view is offered, then fills each row with a Glide-loaded thumbnail, the name and a
 * formatted size.
 */
package app.subtitle.style;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenletia.vidsubtitle.R;

import java.util.ArrayList;
import java.util.List;

import app.subtitle.models.CardItem;

public final class CardListAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    // tells the adapter whether cards should use black text
    public boolean darkText = false;

    public CardListAdapter(Context context, ArrayList data) {
        this.context = context;
        items = data;
    }

    @Override
    public int getCount() { return items.size(); }
    @Override
    public Object getItem(int pos) { return items.get(pos); }
    @Override
    public long getItemId(int pos) { return pos; }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_video, parent, false);
        }

        // The raw list must hold only CardItem objects, or this cast throws.
        CardItem item = (CardItem) items.get(pos);
        ImageView thumbView = view.findViewById(R.id.iv_thumb);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView sizeView = view.findViewById(R.id.tv_size);

        Glide.with(context).load(item.thumbnail).into(thumbView);
        titleView.setText(item.name);
        sizeView.setText(context.getString(R.string.size_in_mb, item.size));

        // Both colors are set explicitly because a recycled row would otherwise keep the color of
        // the item it showed before. darkText is read at bind time, so a change shows only on rows
        // drawn again.
        if (darkText) {
            titleView.setTextColor(Color.BLACK);
        } else {
            titleView.setTextColor(Color.WHITE);
        }

        return view;
    }
}
