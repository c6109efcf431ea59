/*
 * Click handler for three adapters, chosen by kind. Kind 2 passes a tapped word and its position
 * to WordAdapter's MotionChangeListener. Kind 1 makes a tapped row's VideoInfo the main activity's
 * current video and hands it to the background executor. Kind 0 moves the ColorAdapter check and
 * writes the chosen color into the activity's style settings. The four-argument constructor serves
 * the first two kinds; the ColorAdapter constructor always yields kind 0 with the holder as
 * payload.
 */
package app.subtitle.style;

import android.util.Log;
import android.view.View;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.models.Transcription;

import app.subtitle.listeners.MainActivityObserver;
import app.subtitle.listeners.SubtitleEventListener;
import app.videoinfo.VideoInfo;
import app.work.MessageDispatch;
import androidx.recyclerview.widget.RecyclerView;
import app.motion.MotionChangeListener;

public final class SelectionClickListener implements View.OnClickListener
{
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;
    /**
     * A Word, a VideoInfo or a ColorViewHolder, matching kind.
     */
    public final Object payload;

    public SelectionClickListener(RecyclerView.Adapter adapter, int position, Object item, int mode)
    {
        kind = mode;
        owner = adapter;
        this.position = position;
        this.payload = item;
    }

    public SelectionClickListener(ColorAdapter colorAdapter, ColorViewHolder holder, int position)
    {
        kind = 0;
        owner = colorAdapter;
        this.position = position;
        this.payload = holder;
    }

    @Override
    public void onClick(View view)
    {
        switch (kind)
        {
            case 2:
            {
                MotionChangeListener listener = ((WordAdapter) owner).listener;

                if (listener != null)
                {
                    listener.onWordEdit(position, (Transcription.Word) payload);
                }
            }
            break;
            case 1:
            {
                MainActivityObserver activityObserver = ((VideoAdapter) owner).primary;

                if (activityObserver != null)
                {
                    // A position of -1 leaves the current video unchanged.
                    if (position != -1)
                    {
                        // Assigned before the dispatch so the task built next, with message code
                        // 8, carries the newly chosen VideoInfo.
                        activityObserver.mainActivity.videoInfo = ((VideoInfo) payload);
                        activityObserver.mainActivity.backgroundExecutor.execute(
                                new MessageDispatch(activityObserver.mainActivity, 8, activityObserver.mainActivity.videoInfo));
                    }
                }
            }
            break;
            default:
            {
                ColorAdapter colorAdapter = (ColorAdapter) this.owner;
                int previousIndex = colorAdapter.selectedIndex;
                // The holder's current adapter position becomes the selection, so it follows the
                // row even if the row moved since binding.
                colorAdapter.selectedIndex = ((ColorViewHolder) payload).getAdapterPosition();

                // Rebinding both rows hides the old check and shows the new one; the -1 guard
                // skips the first selection, when nothing was checked.
                if (previousIndex != -1) {
                    colorAdapter.notifyItemChanged(previousIndex);
                }

                colorAdapter.notifyItemChanged(colorAdapter.selectedIndex);

                // The color is read at the position captured when the listener was made.
                int color = (Integer) colorAdapter.colors.get(this.position);

                SubtitleEventListener listener = colorAdapter.listener;
                VideoSubtitleActivity activity = listener.activity;

                String logMsg = "selectedColor : " + colorAdapter.type + " : " + color;
                Log.d(activity.logTag, logMsg);

                switch (colorAdapter.type)
                {
                    case 0: // Text Color
                    {
                        activity.styleSettings.textColor = color;
                        // Every applied color change sets maxWordCount to 4 and clears
                        // needProgressiveHtml before calling processVideoAsync(4, false).
                        activity.styleSettings.maxWordCount = 4;
                        activity.styleSettings.needProgressiveHtml = false;

                        activity.processVideoAsync(4, false);
                    }
                    break;
                    case 1: // Highlight Color
                    {
                        VideoInfo settings = activity.styleSettings;

                        // Types 1 to 3 store the color only while their effect is enabled;
                        // otherwise the check still moves but the settings and preview stay as
                        // they were.
                        if (settings.highlightedTextEnabled || settings.highlightedBackgroundEnabled)
                        {
                            // The highlight color is also kept in savedHighlightColor on the
                            // activity.
                            activity.savedHighlightColor = color;
                            settings.highlightedTextColor = color;
                            settings.maxWordCount = 4;
                            settings.needProgressiveHtml = false;

                            activity.processVideoAsync(4, false);
                        }
                    }
                    break;
                    case 2: // Stroke Color
                    {
                        VideoInfo settings = activity.styleSettings;

                        if (settings.strokeEnabled)
                        {
                            settings.strokeColor = color;
                            settings.maxWordCount = 4;
                            settings.needProgressiveHtml = false;

                            activity.processVideoAsync(4, false);
                        }
                    }
                    break;
                    case 3: // Shadow Color
                    {
                        VideoInfo settings = activity.styleSettings;

                        if (settings.shadowEnabled)
                        {
                            settings.shadowColor = color;
                            settings.maxWordCount = 4;
                            settings.needProgressiveHtml = false;

                            activity.processVideoAsync(4, false);
                        }
                    }
                    break;
                }
            }
            break;
        }
    }
}
