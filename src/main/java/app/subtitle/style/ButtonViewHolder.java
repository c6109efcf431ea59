/*
 * Wraps one word chip; button stays null until WordAdapter.onCreateViewHolder assigns it after
 * construction.
 */
package app.subtitle.style;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public MaterialButton button;
    public ButtonViewHolder(View itemView) {
        super(itemView);
    }
}
