package app.textfield;

import android.view.MotionEvent;
import android.view.View;

import app.subtitle.style.CardListAdapter;

/**
 * Touch on the gallery's album spinner: the drop-down opens on a light background, so the
 * adapter's cards switch to dark text until an album is chosen. The touch goes on to the spinner.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final CardListAdapter adapter;
    public final int kind;

    public TouchHandler(CardListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!adapter.darkText) {
            adapter.darkText = true;
            adapter.notifyDataSetChanged();
        }
        return false;
    }
}
