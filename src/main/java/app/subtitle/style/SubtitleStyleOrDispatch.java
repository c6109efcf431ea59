/*
 * Each instance carries one deferred job chosen by kind: run() either restyles a preset preview
 * row from the stored objects, or looks up a transport backend by name, encodes the event and
 * queues a SendTask on the runtime's executor. The constructor only stores its arguments, so
 * nothing is checked until run() casts the Object fields in the chosen branch.
 */
package app.subtitle.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import app.text.Preset;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.utils.StrokeTextView;

import java.util.logging.Logger;

import transport.TransportEvent;
import transport.TransportContext;
import backend.TransportFactory;
import encoding.EventEncoder;
import util.ResultCallback;
import scheduling.TransportRuntime;
import scheduling.SendTask;
import execution.SerialExecutor;
import tasks.TaskExecutor;
import font.FontLoader;

/**
 * Kinds 0 to 2 style a subtitle item from plain String text, and any other kind schedules a
 * TransportEvent. The field types follow kind. Styling uses KaraokeHighlighter, Preset, FontLoader
 * and String. Dispatch uses TransportRuntime, TransportContext, ResultCallback and TransportEvent,
 * and a mismatch fails at the casts.
 */
public final class SubtitleStyleOrDispatch implements Runnable {
    /**
     * Values 0, 1 and 2 select styling; every other value, including negatives, reaches the
     * dispatch branch.
     */
    public final int kind;
    public final Object holder;
    public final Object item;
    public final Object provider;
    public final Object data;

    public SubtitleStyleOrDispatch(Object holder, Object item, Object provider,
                                   Object data, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.provider = provider;
        this.data = data;
    }

    @Override
    public final void run() {
        String subTitleText;
        KaraokeHighlighter highlighter;
        switch (kind) {
            case 2:
                highlighter = (KaraokeHighlighter) holder;
                StyleViewHolder viewsFredoka = highlighter.holder;
                // INVISIBLE hides the subtitle view but keeps its layout space, unlike GONE.
                viewsFredoka.subtitleView.setVisibility(View.INVISIBLE);
                String titleText = ((Preset) item).name();
                viewsFredoka.titleView.setText(titleText);
                // Only kind 2 gives the container a drawable; kinds 1 and 0 set it to null, so a
                // reused holder does not keep the rounded background.
                viewsFredoka.container.setBackgroundResource(R.drawable.bg_white_round_12);
                Typeface fredokaSemiBold = ((FontLoader) provider).getTypeface("FredokaSemiBold");
                subTitleText = (String) data;
                StrokeTextView subTitleFredoka = viewsFredoka.textView;
                subTitleFredoka.setTypeface(fredokaSemiBold);
                subTitleFredoka.setTextColor(Color.parseColor("#000000"));
                subTitleFredoka.setText(subTitleText);
                // Kind 2 calls clearStroke, where kinds 1 and 0 call setStroke with widths 22 and
                // 5.
                subTitleFredoka.clearStroke();
                return;
            case 1:
                highlighter = (KaraokeHighlighter) holder;
                StyleViewHolder viewsMontserrat = highlighter.holder;
                viewsMontserrat.subtitleView.setVisibility(View.INVISIBLE);
                String montserratTitle = ((Preset) item).name();
                viewsMontserrat.titleView.setText(montserratTitle);
                viewsMontserrat.container.setBackground(null);
                Typeface montserratFont = ((FontLoader) provider).getTypeface("MontserratBoldItalic");
                subTitleText = (String) data;
                StrokeTextView subTitleMontserrat = viewsMontserrat.textView;
                subTitleMontserrat.setTypeface(montserratFont);
                subTitleMontserrat.setTextColor(Color.parseColor("#ffffff"));
                subTitleMontserrat.setText(subTitleText);
                subTitleMontserrat.setStroke(22, Color.parseColor("#212121"), Color.parseColor("#ffffff"));
                return;

            case 0:
                highlighter = (KaraokeHighlighter) holder;
                StyleViewHolder viewsArial = highlighter.holder;
                viewsArial.subtitleView.setVisibility(View.INVISIBLE);
                String arialTitle = ((Preset) item).name();
                viewsArial.titleView.setText(arialTitle);
                viewsArial.container.setBackground(null);
                Typeface arialFont = ((FontLoader) provider).getTypeface("Arial");
                subTitleText = (String) data;
                StrokeTextView subTitleArial = viewsArial.textView;
                subTitleArial.setTypeface(arialFont);
                subTitleArial.setTextColor(Color.parseColor("#ffffff"));
                // Set the text on the TextView
                subTitleArial.setText(subTitleText);
                // Only kind 0 sets a shadow color, and it is the same value as the stroke's first
                // color.
                subTitleArial.setShadowColor(Color.parseColor("#FFF46A"));
                subTitleArial.setStroke(5, Color.parseColor("#FFF46A"), Color.parseColor("#ffffff"));
                return;
            default:
                TransportContext context = (TransportContext) item;
                ResultCallback callback = (ResultCallback) provider;
                TransportEvent event = (TransportEvent) data;
                TransportRuntime dispatcher = (TransportRuntime) holder;
                // getClass() acts as a null check outside the try, so a null runtime throws
                // NullPointerException to the caller of run() instead of being logged.
                dispatcher.getClass();
                Logger logger = TransportRuntime.LOGGER;
                try {
                    // A backend name missing from the registry gives null and takes the warning
                    // branch rather than throwing.
                    TransportFactory backend = dispatcher.backendRegistry.get(context.backendName);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", context.backendName);
                        logger.warning(format);
                        new IllegalArgumentException(format);
                        // Each outcome ends with callback.getClass(), which only fails on a null
                        // callback; no result is handed to the callback.
                        callback.getClass();
                    } else {
                        // The registered backend must also be an EventEncoder, or the cast throws
                        // ClassCastException, which the catch below logs.
                        TransportEvent encoded = ((EventEncoder) backend).encode(event);
                        TaskExecutor executor = dispatcher.executor;
                        // The task carries the encoded event, not the original, and the runtime's
                        // executor must be a SerialExecutor for the submit cast to succeed.
                        SendTask task = new SendTask(dispatcher, context, encoded, 0);
                        ((SerialExecutor) executor).submit(task);
                        callback.getClass();
                    }
                } catch (Exception e) {
                    // Failures in lookup, encoding or submission become a warning with the
                    // exception message.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.getClass();
                }

        }

    }
}
