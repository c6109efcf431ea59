package app.subtitle.style;

import app.work.MessageDispatch;

import util.Releasable;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.fenletia.vidsubtitle.utils.StrokeTextView;

import app.text.Preset;

import app.model.SubtitleData;

import audio.CompletionListener;

import playback.ExecutorRegistry;
import playback.PlaybackRequest;

import font.FontLoader;

/**
 * A Runnable whose job depends on kind: 0 and 1 style a subtitle item, and any other value
 * releases an AudioTrack. The Object fields change type with kind. For styling, holder is a
 * KaraokeHighlighter, item a Preset, source a FontLoader, data a SubtitleData and target a
 * TextPaint. For release, they are AudioTrack, CompletionListener, Handler, PlaybackRequest and
 * Releasable. A mismatched combination fails with ClassCastException at the casts in run().
 */
public final class SubtitleStyleOrRelease implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object item;
    public final Object source;
    public final Object data;
    public final Object target;

    public SubtitleStyleOrRelease(Object holder, Object item, Object source,
                                  Object data, Object target, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.source = source;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void run() {
        SubtitleData srcData;
        KaraokeHighlighter highlighter;
        switch (kind) {
            case 1:
                highlighter = (KaraokeHighlighter) holder;
                StyleViewHolder views = highlighter.holder;
                views.subtitleView.setVisibility(View.INVISIBLE);
                String textString = ((Preset) item).name();
                views.titleView.setText(textString);
                views.container.setBackground(null);
                Typeface typefaceLuckiest = ((FontLoader) source).getTypeface("LuckiestGuyRegular");
                // A new SpannableStringBuilder is built from srcData.spanned, so the formatter works
                // on its own copy and not on the stored data.
                srcData = (SubtitleData) data;
                StrokeTextView subTitle = views.textView;
                subTitle.setTypeface(typefaceLuckiest);
                subTitle.setTextColor(Color.parseColor("#fafafa"));
                // Apply custom processing to the spannable text
                SpannableStringBuilder ssbLuck = new SpannableStringBuilder(srcData.spanned);
                CharSequence result2 = StyleAdapter.copyUpperCase(ssbLuck);
                // Set the processed text to the TextView
                subTitle.setText(result2, TextView.BufferType.SPANNABLE);
                // The software layer must come before the mask filter, which hardware-accelerated
                // drawing ignores.
                subTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.SOLID);
                ((TextPaint)target).setMaskFilter(blurMaskFilter);
                // A width of 15 with a black first colour outlines the text against a different
                // fill colour.
                subTitle.setStroke(15, Color.parseColor("#000000"), Color.parseColor("#fafafa"));
                break;
            case 0:
                highlighter = (KaraokeHighlighter) holder;
                StyleViewHolder viewsFredoka = highlighter.holder;
                viewsFredoka.subtitleView.setVisibility(View.INVISIBLE);
                String fredokaText = ((Preset) item).name();
                viewsFredoka.titleView.setText(fredokaText);
                viewsFredoka.container.setBackground(null);
                Typeface typefaceFredoka = ((FontLoader) source).getTypeface("FredokaBold");
                srcData = (SubtitleData) data;
                StrokeTextView fredokaSubtitle = viewsFredoka.textView;
                fredokaSubtitle.setTypeface(typefaceFredoka);
                fredokaSubtitle.setTextColor(Color.parseColor("#FFE926"));
                SpannableStringBuilder ssbFredoka = new SpannableStringBuilder(srcData.spanned);
                // Apply custom processing to the spannable text
                CharSequence result = StyleAdapter.copyUpperCase(ssbFredoka);
                // Set the processed text to the TextView
                fredokaSubtitle.setText(result, TextView.BufferType.SPANNABLE);
                fredokaSubtitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter blurMaskFilter2 = new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.SOLID);
                ((TextPaint)target).setMaskFilter(blurMaskFilter2);
                fredokaSubtitle.setStroke(15, Color.parseColor("#000000"), Color.parseColor("#FFE926"));
                break;
            default:
                Releasable releasable = (Releasable) target;
                AudioTrack audioTrack = (AudioTrack) holder;
                CompletionListener listener = (CompletionListener) item;
                Handler handler = (Handler) source;
                PlaybackRequest request = (PlaybackRequest) data;
                try {
                    // flush() drops any queued audio before release() frees the track. After
                    // release the AudioTrack can no longer be used.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The finally block runs even if flush or release throws, so the listener
                    // post, signal and count update always happen. A null listener skips the post
                    // without touching handler. The post is also skipped once the looper thread
                    // has died, because a dead looper would never deliver the message.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new MessageDispatch(listener, 18, request));
                    }
                    // Called after the post, so whatever signal() wakes runs after the completion
                    // message is already queued.
                    releasable.signal();
                    // Shut down the shared executor once no release is pending
                    synchronized (ExecutorRegistry.releaseLock) {
                        // Each release decrements exactly once, under releaseLock. The last
                        // pending release shuts the executor down and clears the field, leaving no
                        // reference to a stopped executor.
                        if (--ExecutorRegistry.pendingReleaseCount == 0) {
                            ExecutorRegistry.releaseExecutor.shutdown();
                            ExecutorRegistry.releaseExecutor = null;
                        }
                    }
                }

        }

    }
}
