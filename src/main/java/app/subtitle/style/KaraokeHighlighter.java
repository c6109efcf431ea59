/*
 * Animates one style preview card. On each tick it finds a position inside a looping time window
 * and takes the first subtitle line whose start–end window contains it. It copies that line's
 * styled text, strips its foreground colours, marks the current word (or every word up to it)
 * according to the preset's ordinal, and posts a preset-specific renderer to the card's text view.
 * The loop is anchored to the holder's startTime and re-posts itself on the holder's main-thread
 * handler every 50 ms, so it runs until it is removed from that handler. The shared lines list is
 * only read here, and each tick works on its own copy of one line's text.
 */
package app.subtitle.style;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.text.Preset;
import app.work.CallbackTask;
import app.model.SubtitleData;
import font.FontLoader;
import spans.ColorSizeSpan;
import spans.ShadowSpan;

/**
 * One instance runs per bound holder: StyleAdapter removes the holder's previous instance from the
 * handler before posting a new one.
 */
public final class KaraokeHighlighter implements Runnable {
    public final StyleViewHolder holder;
    /**
     * Loop length in ms, taken from StyleAdapter.totalDuration. When it is zero or negative there
     * is no looping, and each line is tested against its own offset alone, so the result never
     * changes between ticks.
     */
    public final long duration;
    /**
     * Raw list of SubtitleData shared with the adapter, so each element is cast when read.
     */
    public final List lines;
    public final Preset styleType;
    public final FontLoader fontLoader;
    /**
     * Paint of the card's text view, handed only to the renderers whose constructors take a paint.
     */
    public final TextPaint paint;

    public KaraokeHighlighter(StyleViewHolder styleViewHolder, long duration, List lines, Preset styleType, FontLoader fontLoader, TextPaint paint) {
        this.holder = styleViewHolder;
        this.duration = duration;
        this.lines = lines;
        this.styleType = styleType;
        this.fontLoader = fontLoader;
        this.paint = paint;
    }

    @Override
    public final void run() {
        // Wall-clock time, the same clock the adapter uses for holder.startTime, so the difference
        // is real elapsed milliseconds.
        long currentTime = System.currentTimeMillis();
        long currentLoopTime = 0;
        if(duration > 0) {
            long elapsed = currentTime - holder.startTime;
            // Example: duration 600 and elapsed 1450 give 1450 % 600 = 250, so the preview
            // restarts every 600 ms.
            currentLoopTime = elapsed % duration;
        }

        // Lines are tested in list order, and the break at the end of the loop body means only the
        // first active line is handled per tick.
        Iterator it = lines.iterator();
        while(true) {
            if(!it.hasNext()) {
                // Reached when no line is active. No renderer is posted on this tick, and the
                // isEmpty check keeps get(size - 1) from running on an empty list.
                if(!lines.isEmpty()) {
                    Html.fromHtml(((SubtitleData)lines.get(lines.size() - 1)).html, Html.FROM_HTML_MODE_LEGACY);
                }
                break;
            }

            SubtitleData line = (SubtitleData)it.next();
            // Seconds become milliseconds, and the long cast drops any fraction, e.g. start 0.25
            // gives 250.
            long time = (long)(line.offset * (double)1000);
            long from = (long)(line.start * (double)1000);
            long until = (long)(line.end * (double)1000);
            if(duration > 0) {
                // currentLoopTime is already below duration, so the modulo leaves it unchanged.
                // Example: offset 0 and loop position 250 give time 250; a line with start 0.2 and
                // end 0.4 gives from 200 and until 400, so it is active.
                time = currentLoopTime % duration + time;
            }

            // Both bounds are inclusive. Where one line's end equals the next line's start, as the
            // adapter arranges, the earlier line in the list wins at that instant.
            if(time < from || time > until) {
                continue;
            }

            // A fresh copy each tick. Removing spans from it leaves line.spanned as it was, so
            // every tick starts from the original spans.
            SpannableStringBuilder builder = new SpannableStringBuilder(line.spanned);
            ForegroundColorSpan[] spans = (ForegroundColorSpan[])builder.getSpans(0, builder.length(), ForegroundColorSpan.class);
            int len = spans.length;
            int i = 0;

            // Every foreground colour span is dropped, so the only colour on the text is the one
            // added below for this tick; spans of other types stay.
            while(i < len) {
                ForegroundColorSpan currentSpan = spans[i];
                builder.removeSpan(currentSpan);
                ++i;
            }

            String text = builder.toString();
            // Splits on runs of whitespace. Text with leading whitespace yields an empty first
            // element, which shifts every word index by one.
            String[] words = text.split("\\s+");
            Preset type = this.styleType;
            int ordinal = type.ordinal();
            // index and wordIndex both start as highlightIndex. The cumulative styles 17 to 19
            // compare against index, and the exact-match styles compare against wordIndex.
            int index = line.highlightIndex;
            int wordIndex = line.highlightIndex;
            String wordString = line.word;
            FontLoader fontLoader = this.fontLoader;
            int wordEnd;
            String colorHex;
            // Each style highlights the current word (or the words up to it) before handing the text to its renderer
            switch(ordinal) {
                // Exact-match style: a word is marked only when its text equals line.word and its
                // position equals highlightIndex, so an index pointing at a different word marks
                // nothing.
                case 1:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            // The renderer gets the builder once every word has been scanned, and
                            // posting through the view runs it on the UI thread.
                            this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 0));
                            break;
                        }

                        // The search starts at the end of the previous word, so repeated words map
                        // to successive occurrences. Example: for "go go now", i=0 gives [0,2),
                        // i=1 gives indexOf("go", 2) = 3 and so [3,5), and i=2 gives [6,9).
                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#FECACD");
                            // The span covers [from, wordEnd), the word's characters only, with no
                            // surrounding space.
                            builder.setSpan(new ForegroundColorSpan(color), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 2:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 1));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#B8FD65");
                            builder.setSpan(new ForegroundColorSpan(color), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 3:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 2));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#089AFE");
                            builder.setSpan(new ForegroundColorSpan(color), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 4:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 3));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);

                        // Styles 4, 5, 20 and 24 push the span end past trailing whitespace, so
                        // for "hi  you" the span for "hi" is [0,4). The next search still lands on
                        // the next word because whitespace contains none.
                        while(wordEnd < text.length() && Character.isWhitespace(text.charAt(wordEnd))) {
                            ++wordEnd;
                        }

                        if(words[i].equals(wordString) && i == wordIndex) {
                            index = Color.parseColor("#4A56BB");
                            builder.setSpan(new ColorSizeSpan(index, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 5:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 4));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);

                        while(wordEnd < text.length() && Character.isWhitespace(text.charAt(wordEnd))) {
                            ++wordEnd;
                        }

                        if(words[i].equals(wordString) && i == wordIndex) {
                            index = Color.parseColor("#7C5CFA");
                            builder.setSpan(new ColorSizeSpan(index, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                // Styles 6, 10 and 16 receive the plain string, so no spans at all reach their
                // renderer.
                case 6:
                    this.holder.textView.post(new SubtitleStyleOrDispatch(this, type, fontLoader, text, 0));
                    break;
                case 7:
                    // Styles 7, 8, 9, 11, 12, 13 and 23 get the builder with its colour spans
                    // removed and no word marked here.
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 6));
                    break;
                case 8:
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 8));
                    break;
                case 9:
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 5));
                    break;
                case 10:
                    this.holder.textView.post(new SubtitleStyleOrDispatch(this, type, fontLoader, text, 2));
                    break;
                case 11:
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 9));
                    break;
                case 12:
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 7));
                    break;
                case 13:
                    this.holder.textView.post(new StyleRunnable(this, type, fontLoader, builder, 10));
                    break;
                case 14:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            // These styles also pass the text paint. fontLoader and type are re-read from
                            // the fields, which hold the same values as the locals.
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 3));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            index = Color.parseColor("#FEFF79");
                            builder.setSpan(new ColorSizeSpan(index, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 15:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 4));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#B8FF64");
                            builder.setSpan(new ColorSizeSpan(color, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 16:
                    this.holder.textView.post(new SubtitleStyleOrDispatch(this, type, fontLoader, text, 1));
                    break;
                case 17:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 5));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        // Cumulative style: every word at or before highlightIndex is coloured
                        // without checking its text. Index 2 colours words 0, 1 and 2, and a
                        // negative index colours none.
                        if(i <= index) {
                            colorHex = "#fffd00";
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 18:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 6));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        // Same cumulative rule as style 17, using black.
                        if(i <= index) {
                            builder.setSpan(new ForegroundColorSpan(Color.BLACK), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 19:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 7));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(i <= index) {
                            colorHex = "#FE5BFF";
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 20:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 0));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);

                        while(wordEnd < text.length() && Character.isWhitespace(text.charAt(wordEnd))) {
                            ++wordEnd;
                        }

                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#A5D9FF");
                            builder.setSpan(new ColorSizeSpan(color, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                // Styles 21 and 22 pass the SubtitleData line itself rather than the stripped
                // builder, so their renderer works from the line's own fields.
                case 21: {
                    View view = this.holder.textView;
                    Preset preset = this.styleType;
                    TextPaint textPaint = this.paint;
                    view.post(new SubtitleStyleOrRelease(this, preset, fontLoader, line, textPaint, 0));
                    break;
                }
                case 22: {
                    View view = this.holder.textView;
                    Preset preset = this.styleType;
                    TextPaint textPaint = this.paint;
                    view.post(new SubtitleStyleOrRelease(this, preset, fontLoader, line, textPaint, 1));
                    break;
                }
                case 23: {
                    View view = this.holder.textView;
                    Preset preset = this.styleType;
                    TextPaint textPaint = this.paint;
                    view.post(new SubtitleStyler(this, preset, fontLoader, builder, textPaint, 1));
                    break;
                }
                case 24:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            View view = this.holder.textView;
                            fontLoader = this.fontLoader;
                            TextPaint textPaint = this.paint;
                            type = this.styleType;
                            view.post(new SubtitleStyler(this, type, fontLoader, builder, textPaint, 2));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);

                        while(wordEnd < text.length() && Character.isWhitespace(text.charAt(wordEnd))) {
                            ++wordEnd;
                        }

                        if(words[i].equals(wordString) && i == wordIndex) {
                            int color = Color.parseColor("#F75A54");
                            builder.setSpan(new ColorSizeSpan(color, 15), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
                case 25:
                    wordEnd = 0;
                    i = 0;

                    while(true) {
                        if(i >= words.length) {
                            // Style 25 marks the word with a ShadowSpan and posts a CallbackTask,
                            // which takes neither the font loader nor the paint.
                            this.holder.textView.post(new CallbackTask(this, type, builder, 3));
                            break;
                        }

                        from = (long)text.indexOf(words[i], wordEnd);
                        wordEnd = words[i].length();
                        wordEnd = (int)((long)wordEnd + from);
                        if(words[i].equals(wordString) && i == wordIndex) {
                            builder.setSpan(new ShadowSpan(), (int)from, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ++i;
                    }
                    break;
            }

            // Ends the scan after the first active line has been handled.
            break;
        }

        // Rescheduled whether or not anything was posted; only removeCallbacks on holder.handler
        // stops the loop.
        holder.handler.postDelayed(this, 50);
    }
}
