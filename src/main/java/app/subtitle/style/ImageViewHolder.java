/*
 * Holds the single image view of a grid cell, looked up by id once when the holder is created.
 */
package app.subtitle.style;

import android.view.View;
import android.widget.ImageView;

import com.fenletia.vidsubtitle.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public ImageViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image_view);
    }
}
