// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that the app never runs.
package l1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class j_2 extends RecyclerView.ViewHolder {
    public TextView mainTextView;
    public TextView subTextView;
    public ImageView iconView;

    public j_2(p owner, View view) {
        super(view);
    }
}
