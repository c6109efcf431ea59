/*
 * Shows a grid of color swatches for one of four style colors and puts a check on the swatch equal
 * to the current setting. type picks which color is read from the given VideoInfo at construction:
 * 0 text, 1 highlighted text, 2 stroke, 3 shadow. Taps go to SelectionClickListener, which moves
 * selectedIndex and applies the color.
 */
package app.subtitle.style;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenletia.vidsubtitle.R;

import java.util.List;

import app.subtitle.listeners.SubtitleEventListener;
import app.videoinfo.VideoInfo;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorAdapter extends RecyclerView.Adapter
{
    public final SubtitleEventListener listener;
    public final int type;
    public final List colors;
    /**
     * Position of the checked swatch, or -1 when no entry matches.
     */
    public int selectedIndex;

    public ColorAdapter(VideoInfo videoInfo, List list, SubtitleEventListener subtitleEventListener, int type)
    {
        selectedIndex = -1;
        colors = list;
        listener = subtitleEventListener;
        this.type = type;

        // For a type outside 0 to 3 this stays -1, which is also opaque white as an ARGB int, so a
        // white swatch would then match.
        int currentColor = -1;

        if (this.type == 0)
        {
            currentColor = videoInfo.textColor;
        }
        else if (this.type == 1)
        {
            currentColor = videoInfo.highlightedTextColor;
        }
        else if (this.type == 2)
        {
            currentColor = videoInfo.strokeColor;
        }
        else if (this.type == 3)
        {
            currentColor = videoInfo.shadowColor;
        }

        for (int i = 0; i < list.size(); i++) {
            // The cast unboxes, so values are compared, and the first equal entry wins when colors
            // repeat.
            if (((Integer) list.get(i)) == currentColor)
            {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public int getItemCount() { return colors.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        int color = (Integer) colors.get(pos);
        colorHolder.card.setCardBackgroundColor(color);

        // Setting GONE on every other position clears a check left on a recycled holder.
        int visibility = (selectedIndex == pos) ? View.VISIBLE : View.GONE;
        colorHolder.check.setVisibility(visibility);

        colorHolder.card.setOnClickListener(new SelectionClickListener(this, colorHolder, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(view);
        colorViewHolder.card = view.findViewById(R.id.card_view);
        colorViewHolder.check = view.findViewById(R.id.iv_check);

        return colorViewHolder;
    }
}
