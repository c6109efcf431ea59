/*
 * Lists a transcription's words as outlined chip buttons, drawing the word at selectedIndex in the
 * accent color and the rest in neutral colors. A tap sends the position and Word through
 * SelectionClickListener kind 2 to the MotionChangeListener given at construction.
 */
package app.subtitle.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.models.Transcription;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.motion.MotionChangeListener;

public final class WordAdapter  extends RecyclerView.Adapter
{
    public final List words;
    public final Context context;
    /**
     * -1 means no chip is highlighted; this class never writes it after construction, so a change
     * shows only after the affected rows are rebound.
     */
    public int selectedIndex = -1;
    public final MotionChangeListener listener;

    public WordAdapter(Context context, List words,MotionChangeListener selectionListener){
        this.words = words;
        this.context = context;
        this.listener = selectionListener;
    }
    @Override
    public int getItemCount() { return words.size(); }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ButtonViewHolder btnHolder = (ButtonViewHolder) holder;
        Transcription.Word word = (Transcription.Word) words.get(position);

        // Logic to highlight the selected row
        if (position == selectedIndex)
        {
            // Both stroke and text color are set in each branch so a recycled chip loses the
            // highlight of the word it showed before.
            btnHolder.button.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));
            btnHolder.button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));
        }
        else {
            btnHolder.button.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cardview_light_background)));
            btnHolder.button.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.darkBgColor)));
        }

        btnHolder.button.setText(word.word);

        // The position is fixed at bind time; inserting or removing words without rebinding would
        // report stale positions.
        SelectionClickListener listener = new SelectionClickListener(this, position, word, 2);
        btnHolder.button.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chip, parent, false);
        ButtonViewHolder buttonViewHolder = new ButtonViewHolder(view);
        // button is assigned after construction because ButtonViewHolder leaves it unset.
        buttonViewHolder.button = view.findViewById(R.id.btn_chip);

        return buttonViewHolder;
    }
}
