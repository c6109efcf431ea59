package click;

import android.view.View;

import app.subtitle.style.ImageListAdapter;

/**
 * Click on the item at a position. Kind 1 toggles the gallery item in its adapter's selection and
 * rebinds it; kind 2 is a player-settings list's item click that the app never runs.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object adapter;

    public PositionClickListener(int position, int kind, Object adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ImageListAdapter imageListAdapter = (ImageListAdapter) adapter;
            if (!imageListAdapter.selected.remove(position)) {
                imageListAdapter.selected.add(position);
            }
            imageListAdapter.notifyItemChanged(position);
        }
    }
}
