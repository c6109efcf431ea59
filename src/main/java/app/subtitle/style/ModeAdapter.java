/*
 * Serves two different lists, chosen by which constructor ran: mode 0 lists AnimationType values
 * as cards with a live animated preview, and mode 1 lists style names with a selection indicator.
 * The Object fields hold different things per mode: host is the bottom sheet or the StyleListView,
 * and extra is the listener or the font values. For that reason every method switches on mode
 * before casting. In mode 0 each bound holder runs its own AnimationPreviewTask loop, restarted on
 * bind and stopped on recycle.
 */
package app.subtitle.style;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenletia.vidsubtitle.R;

import java.util.ArrayList;
import java.util.List;

import app.subtitle.listeners.MultiActionListener;
import app.subtitle.listeners.SubtitleEventListener;
import app.text.AnimationType;
import app.videoinfo.VideoInfo;
import click.PositionClickListener;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import styles.StyleListView;
import styles.StyleViewHolder;

public final class ModeAdapter extends RecyclerView.Adapter
{
    public final int mode;

    public final Object host;
    public final Object items;
    public final Object extra;
    public int selectedIndex;

    public ModeAdapter(VideoInfo videoInfo, ArrayList items, SubtitleEventListener subtitleEventListener, BottomSheetDialogFragment sheet)
    {
        mode = 0;
        host = sheet;
        extra = subtitleEventListener;
        this.items = items;
        selectedIndex = -1;
        // indexOf gives -1 when the current animation type is absent, so no card is outlined.
        selectedIndex = items.indexOf(videoInfo.animationType);
    }

    public ModeAdapter(StyleListView list, String[] styleNames, float[] fontValues)
    {
        mode = 1;
        host = list;
        items = styleNames;
        // selectedIndex is not set here, so it keeps the int default 0 and the first style shows
        // as selected until it is changed.
        extra = fontValues;
    }

    @Override
    public int getItemCount() {
        switch (mode)
        {
            case 0: return ((List) items).size();
            default: return ((String[]) items).length;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (mode)
        {
            case 0:
            {
                AnimationViewHolder holderAV = (AnimationViewHolder) holder;
                AnimationType type = (AnimationType) ((List) items).get(pos);
                // Resetting startTime makes the preview restart from progress 0 whenever the
                // holder is bound.
                holderAV.startTime = System.currentTimeMillis();

                // The old loop must be removed first; otherwise a rebound holder would run two
                // tasks, each reposting itself every frame.
                if (holderAV.updater != null) {
                    holderAV.handler.removeCallbacks(holderAV.updater);
                }

                holderAV.updater = new AnimationPreviewTask(holderAV, type);
                holderAV.handler.post(holderAV.updater);

                if (pos == selectedIndex) {
                    holderAV.card.setStrokeColor(ContextCompat.getColor(holderAV.card.getContext(), R.color.colorAccent));
                } else {
                    holderAV.card.setStrokeColor(Color.TRANSPARENT);
                }

                holderAV.itemView.setOnClickListener(new MultiActionListener(this, type, holderAV, 3));
            }
            break;
            default:
            {
                StyleViewHolder itemHolder = (StyleViewHolder) holder;
                String[] styleNames = (String[]) items;

                if (pos < styleNames.length) {
                    itemHolder.textView.setText(styleNames[pos]);
                }

                if (pos == selectedIndex)
                {
                    itemHolder.itemView.setSelected(true);
                    itemHolder.indicatorView.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemHolder.itemView.setSelected(false);
                    // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift
                    // when the selection moves.
                    itemHolder.indicatorView.setVisibility(View.INVISIBLE);
                }

                // Taps report the position with code 2 through PositionClickListener.
                itemHolder.itemView.setOnClickListener(new PositionClickListener(pos, 2, this));
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode)
        {
            case 0:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animation, parent, false);
                return new AnimationViewHolder(view);
            }
            default:
            {
                // Mode 1 inflates with the StyleListView's context rather than the parent's.
                View v = LayoutInflater.from(((StyleListView) host).getContext()).inflate(R.layout.item_style, parent, false);
                return new StyleViewHolder(v);
            }
        }
    }

    /**
     * Only mode 0 has work here: it stops the preview loop of a holder leaving the screen, since
     * the task would otherwise keep reposting itself on the main looper.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        switch (mode)
        {
            case 0:
            {
                AnimationViewHolder animationViewHolder = (AnimationViewHolder) holder;

                if (animationViewHolder.handler != null)
                {
                    if (animationViewHolder.updater != null)
                    {
                        animationViewHolder.handler.removeCallbacks(animationViewHolder.updater);
                    }
                }
            }
            break;
        }
    }
}
