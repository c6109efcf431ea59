/*
 * Holds one list row's thumbnail image, action button and label. Each is looked up once by
 * resource id when the holder is built, so binding code can set them without searching the view
 * again.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final Button button;
    public final TextView label;

    public ActionViewHolder(View v) {
        super(v);
        thumbnail = v.findViewById(R.id.image_view);
        button = v.findViewById(R.id.btn_action_button);
        label = v.findViewById(R.id.tv_action_label);
    }
}
