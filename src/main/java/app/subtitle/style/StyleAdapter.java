/*
 * Feeds a RecyclerView of style preview cards, one per preset. The constructor turns the video's
 * word transcript into subtitle lines, re-times the remaining lines into a short back-to-back
 * sequence, and stores the sequence length in the static totalDuration. Each bind resets the
 * card's text view and starts a KaraokeHighlighter that replays those lines in the card's preset,
 * and detaching or recycling a holder stops its loop. The card whose preset matches the video's
 * current style is outlined.
 */
package app.subtitle.style;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.fenletia.vidsubtitle.utils.StrokeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.subtitle.listeners.MultiActionListener;
import app.subtitle.listeners.SubtitleEventListener;
import app.text.Preset;
import app.videoinfo.VideoInfo;
import app.model.SubtitleData;
import app.export.SubtitleExporter;
import app.files.FileHelper;
import font.FontLoader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

public final class StyleAdapter extends RecyclerView.Adapter {
    public final FontLoader fontLoader;
    public final List styles;
    public final ArrayList lines;
    public final SubtitleEventListener callback;
    public final BottomSheetDialogFragment provider;
    public int selectedPosition;
    /**
     * Static, so it is shared by all adapters. The default applies until a constructor runs; after
     * that, every bind uses the value from the latest constructor.
     */
    public static long totalDuration = 2000L;

    public StyleAdapter(VideoInfo videoInfo, FontLoader fontLoader, ArrayList styles, SubtitleEventListener callback, BottomSheetDialogFragment provider) {
        this.selectedPosition = -1;
        this.fontLoader = fontLoader;
        this.styles = styles;
        this.callback = callback;
        this.provider = provider;
        String wordInfo = FileHelper.toCompatibleText(4, videoInfo.transcribeAudioJson);
        String colorHex = String.format("#%06X", new Object[]{Integer.valueOf(0)});
        // The mask drops the alpha byte before formatting, e.g. 0x80FF8800 becomes "#FF8800".
        this.lines = SubtitleExporter.buildSubtitles(wordInfo, colorHex, String.format("#%06X", new Object[]{Integer.valueOf(videoInfo.highlightedTextColor & 0xFFFFFF)}), false);
        Iterator it = lines.iterator();
        while(it.hasNext()) {
            SubtitleData line = (SubtitleData) it.next();
            String html = line.html;
            // Parsed once here, so the highlighter only copies ready-made spans on each tick.
            line.spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        // At least one line must remain, since get(0) below throws IndexOutOfBoundsException on an
        // empty list.
        lines.removeIf(new NonZeroFieldPredicate());
        // Lay the preview lines out back to back, 0.2 s each
        ((SubtitleData) lines.get(0)).end = ((SubtitleData) lines.get(0)).start + (double) 0.2f;
        // Example: a first start of 1.0 gives ends of 1.2, 1.4 and 1.6. 0.2f widens to about
        // 0.2000000030, not exactly 0.2.
        for (int index = 1; index < lines.size(); index++) {
            ((SubtitleData) lines.get(index)).start = ((SubtitleData) lines.get(index - 1)).end;
            ((SubtitleData) lines.get(index)).end = ((SubtitleData) lines.get(index)).start + (double) 0.2f;
        }
        // This is -1 when the video's preset is not in styles, and then no card is outlined.
        this.selectedPosition = styles.indexOf(videoInfo.styleType);
        Log.d("StyleAdapter", "videoInfo.styleType : " + videoInfo.styleType.toString());
        Log.d("StyleAdapter", "selectedPosition : " + this.selectedPosition);
        // Example: for those three lines, (1.6 − 1.0) × 1000 truncates to 600 ms.
        totalDuration = (long) (((((SubtitleData) lines.get(lines.size() - 1)).end - ((SubtitleData) lines.get(0)).start) * (double) 1000));
    }

    /**
     * Span offsets are reused unchanged, so the text is upper-cased char by char, which keeps its
     * length ("ß" stays one char). The same span objects end up attached to both texts.
     */
    public static SpannableString copyUpperCase(Spannable spannable) {
        char[] chars = spannable.toString().toCharArray();
        for (int i = 0; i < chars.length; i++) chars[i] = Character.toUpperCase(chars[i]);
        SpannableString result = new SpannableString(new String(chars));

        // Asking for Object.class returns every span regardless of type.
        Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
        for (Object span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            result.setSpan(span, start, end, flags);
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        return this.styles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        Preset style = (Preset) this.styles.get(position);
        StrokeTextView textView = viewHolder.textView;
        TextPaint paint = textView.getPaint();
        // Holders are reused across presets, so stroke, layer and shadow left by the previous
        // preset are cleared before the new one draws.
        textView.resetStyle();
        textView.setStroke(0, 0, -1);
        textView.setLayerType(View.LAYER_TYPE_NONE, null);
        textView.setShadowLayer(0, 0, 0, 0);
        textView.invalidate();
        // Restarts the clock so each bind begins the preview at loop position 0.
        viewHolder.startTime = System.currentTimeMillis();
        if (viewHolder.highlighter != null) {
            // Removed before the reference is replaced; otherwise the old loop would keep
            // re-posting itself with no way left to cancel it.
            viewHolder.handler.removeCallbacks(viewHolder.highlighter);
        }
        viewHolder.highlighter = new KaraokeHighlighter(viewHolder, totalDuration, lines, style, this.fontLoader, paint);
        viewHolder.handler.post(viewHolder.highlighter);
        MaterialCardView cardView = viewHolder.card;
        // selectedPosition is set only in the constructor, so the outline reflects the style
        // chosen at construction.
        if (position == selectedPosition) {
            cardView.setStrokeWidth(10);
            cardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(cardView.getContext(), 2131099741));
        } else {
            cardView.setStrokeWidth(0);
            cardView.setStrokeColor(0);
        }

        MultiActionListener listener = new MultiActionListener(this, style, viewHolder, 4);
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131558493, parent, false);
        RecyclerView.ViewHolder viewHolder = new StyleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        // highlighter stays null until the first bind.
        if (viewHolder.handler != null && viewHolder.highlighter != null) {
            viewHolder.handler.removeCallbacks(viewHolder.highlighter);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        if (viewHolder.handler != null && viewHolder.highlighter != null) {
            viewHolder.handler.removeCallbacks(viewHolder.highlighter);
        }
        StrokeTextView textView = viewHolder.textView;
        // Recycling clears the text view's styling so a later bind starts from plain text.
        textView.resetStyle();
        textView.setStroke(0, 0, -1);
    }
}
