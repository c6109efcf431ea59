/*
 * Click handler for a video row that opens the file info dialog for the row's VideoInfo through
 * the adapter's secondary listener.
 */
package app.subtitle.style;

import android.view.View;

import app.videoinfo.VideoInfo;

public final class ItemClickListener implements View.OnClickListener
{
    public final int kind;
    public final VideoAdapter owner;
    /**
     * Fixed when the listener is made, so a click always refers to the VideoInfo the row was bound
     * with.
     */
    public final VideoInfo settings;

    public ItemClickListener(VideoAdapter videoAdapter, VideoInfo videoInfo, int mode)
    {
        kind = mode;
        owner = videoAdapter;
        settings = videoInfo;
    }

    @Override
    public void onClick(View view)
    {
        // Kind 1 and every other kind take the same path, and nothing happens while secondary is
        // null.
        switch (kind)
        {
            default:
            {
                if (owner.secondary != null)
                {
                    owner.secondary.showFileInfoDialog(settings);
                }
            }
            break;
            case 1:
            {
                if (owner.secondary != null)
                {
                    owner.secondary.showFileInfoDialog(settings);
                }
            }
            break;
        }
    }
}
