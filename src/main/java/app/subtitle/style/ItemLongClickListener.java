/*
 * Long-press handler shared by two adapters. Kind 1 treats owner as an ItemAdapter and opens
 * MainActivity's options dialog for an OptionItem. Any other kind treats owner as a VideoAdapter
 * and opens the file info dialog for a VideoInfo.
 */
package app.subtitle.style;

import android.view.View;

import com.fenletia.vidsubtitle.activities.MainActivity;

import app.subtitle.listeners.ActivityHolder;
import app.videoinfo.VideoInfo;
import app.media.OptionItem;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener
{
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * Cast to OptionItem or VideoInfo depending on kind, so it must match the adapter passed with
     * it.
     */
    public final Object payload;

    public ItemLongClickListener(RecyclerView.Adapter adapter, Object item, int mode)
    {
        kind = mode;
        owner = adapter;
        payload = item;
    }

    @Override
    public boolean onLongClick(View view)
    {
        switch (kind)
        {
            default:
            {
                VideoAdapter videoAdapter = (VideoAdapter) owner;

                if (videoAdapter.secondary != null)
                {
                    videoAdapter.secondary.showFileInfoDialog((VideoInfo) payload);
                }
            }
            break;
            case 1:
            {
                ActivityHolder activityHolder = ((ItemAdapter) owner).listener;

                // Nothing opens while the adapter's listener is null, yet the press is still
                // consumed.
                if (activityHolder != null)
                {
                    MainActivity.showOptionsDialog(activityHolder.activity, (OptionItem) payload);
                }
            }
            break;
        }

        // The long press is consumed, so no click follows it on release.
        return true;
    }
}
