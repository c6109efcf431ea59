// Minimal type for library code in app/subtitle/style/ModeAdapter.java (mode 1) that the app never runs.
package styles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public View indicatorView;

    public StyleViewHolder(View view) {
        super(view);
    }
}
