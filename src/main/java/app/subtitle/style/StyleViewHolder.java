/*
 * Holds one style card's views together with the per-card state KaraokeHighlighter reads:
 * startTime as the loop origin and a handler for re-posting it.
 */
package app.subtitle.style;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.fenletia.vidsubtitle.utils.StrokeTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView card;
    public final StrokeTextView textView;
    public final TextView titleView;
    public final LinearLayout container;
    public final TextView subtitleView;
    /**
     * Bound to the main looper, so the highlighter's ticks run on the UI thread.
     */
    public final Handler handler;
    /**
     * The loop currently posted on handler, replaced and cancelled by StyleAdapter.
     */
    public KaraokeHighlighter highlighter;
    /**
     * Wall-clock ms at the latest bind; the preview loop position is measured from it.
     */
    public long startTime;

    public StyleViewHolder(View view) {
        super(view);
        this.card = (MaterialCardView) view.findViewById(2131361936);
        this.titleView = (TextView) view.findViewById(2131362423);
        this.container = (LinearLayout) view.findViewById(2131361903);
        this.textView = (StrokeTextView) view.findViewById(2131362457);
        this.subtitleView = (TextView) view.findViewById(2131362320);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
