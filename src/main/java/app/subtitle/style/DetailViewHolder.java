/*
 * Holds the views of one detail row: a thumbnail, three text lines and an action button, each
 * looked up by resource id once when the holder is built. The three text views are bound to the
 * input-path, output-path and file-size ids.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView extraView;
    public final Button button;

    public DetailViewHolder(View v) {
        super(v);
        thumbnail = v.findViewById(R.id.image_view);
        titleView = v.findViewById(R.id.tv_input_path);
        subtitleView = v.findViewById(R.id.tv_output_path);
        extraView = v.findViewById(R.id.tv_file_size);
        button = v.findViewById(R.id.btn_action_button);
    }
}
