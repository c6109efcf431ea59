/*
 * Holds a color swatch card and its check mark; both fields are left null here and filled in by
 * ColorAdapter.onCreateViewHolder.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public ImageView check;

    public ColorViewHolder(View v) {
        super(v);
    }
}
