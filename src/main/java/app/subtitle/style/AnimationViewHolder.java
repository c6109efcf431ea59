/*
 * Holds an animation-mode card's views and the state of its running preview. The handler is on the
 * main looper, so the preview task touches views on the UI thread; the holder also keeps the
 * current task and the start time its progress counts from.
 */
package app.subtitle.style;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView previewView;
    public final MaterialCardView card;

    public final Handler handler;
    public AnimationPreviewTask updater;
    public long startTime;

    public AnimationViewHolder(View v) {
        super(v);
        card = v.findViewById(R.id.item_animation_card);
        nameView = v.findViewById(R.id.tv_mode_name);
        previewView = v.findViewById(R.id.tv_preview_text);

        handler = new Handler(Looper.getMainLooper());
    }
}
