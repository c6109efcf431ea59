/*
 * Applies one of eight visual presets to a preview row. run() reads highlighter.holder, writes the
 * preset's name into the title view, and picks the container background and the subtitle view's
 * visibility. It then gives the StrokeTextView a typeface from fontProvider, a text color, the
 * spanned text and a stroke. Every branch also switches the text view to a software layer and puts
 * a solid BlurMaskFilter of radius 1 on paint. All inputs are fixed at construction, so repeated
 * runs restyle the same views the same way.
 */
package app.subtitle.style;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import app.text.Preset;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.utils.StrokeTextView;

import font.FontLoader;

public final class SubtitleStyler implements Runnable {
    /**
     * Values 0 to 6 each have their own case; any other value, including negatives, falls to
     * default.
     */
    public final int styleIndex;
    public final KaraokeHighlighter highlighter;
    public final SpannableStringBuilder text;
    public final Preset item;
    public final FontLoader fontProvider;
    /**
     * Only this paint receives the mask filter, and run() never takes it from the text view, so
     * the caller decides which paint is blurred.
     */
    public final TextPaint paint;

    public SubtitleStyler(KaraokeHighlighter highlighter, Preset item, FontLoader fontProvider,
                          SpannableStringBuilder text, TextPaint paint, int styleIndex) {
        this.styleIndex = styleIndex;
        this.highlighter = highlighter;
        this.item = item;
        this.fontProvider = fontProvider;
        this.text = text;
        this.paint = paint;
    }

    /**
     * No argument is null-checked; a null highlighter, item, fontProvider or paint throws
     * NullPointerException at its first use in the chosen case.
     */
    @Override
    public final void run() {
        String foreground;
        // builder is only an alias of text; case 1 reads the field directly and gets the same
        // object.
        SpannableStringBuilder builder = text;
        // For example, styleIndex 4 loads BebasNeueBold, uses #212121 for the text and both stroke
        // colors, uppercases a copy of the text and puts bg_white_round_12 behind it.
        switch (styleIndex) {
            case 0:
                StyleViewHolder views = highlighter.holder;
                // INVISIBLE keeps the subtitle view's layout space; only cases 2 and 5 make it
                // VISIBLE.
                views.subtitleView.setVisibility(View.INVISIBLE);
                String name = item.name();
                views.titleView.setText(name);
                // Cases 0, 1, 2 and default set the background to null, so a reused holder drops
                // any drawable set by cases 3 to 6.
                views.container.setBackground(null);
                Typeface typeface = fontProvider.getTypeface("DMSansBold");
                StrokeTextView textView = views.textView;
                textView.setTypeface(typeface);
                foreground = "#FFFFFF";
                textView.setTextColor(Color.parseColor(foreground));
                // BufferType.SPANNABLE keeps the spans of builder. Here the text goes in as it is,
                // while styles 1 and 4 pass it through StyleAdapter.copyUpperCase first.
                textView.setText(builder, TextView.BufferType.SPANNABLE);
                // The software layer is set before the mask filter because BlurMaskFilter is not
                // drawn under hardware acceleration; every case repeats this pair.
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter filter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(filter);
                // Cases 0, 1, 3, 4, 5 and 6 use stroke width 1 with both colors equal to the text
                // color; case 2 and default use width 20 with #000000 first.
                textView.setStroke(1, Color.parseColor(foreground), Color.parseColor(foreground));
                break;
            case 1:
                StyleViewHolder viewsSubtitle = highlighter.holder;
                viewsSubtitle.subtitleView.setVisibility(View.INVISIBLE);
                String textString = item.name();
                viewsSubtitle.titleView.setText(textString);
                viewsSubtitle.container.setBackground(null);
                Typeface typefaceVina = fontProvider.getTypeface("VinaSansRegular");
                StrokeTextView subTitle = viewsSubtitle.textView;
                subTitle.setTypeface(typefaceVina);
                subTitle.setTextColor(Color.parseColor("#FFFFFF"));
                // Apply custom processing to the spannable text
                CharSequence result = StyleAdapter.copyUpperCase(text);
                // Set the processed text to the TextView
                subTitle.setText(result, TextView.BufferType.SPANNABLE);
                subTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter maskFilter = new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.SOLID);
                this.paint.setMaskFilter(maskFilter);
                subTitle.setStroke(1, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
                break;
            case 2:
                StyleViewHolder views2 = highlighter.holder;
                // Case 2 matches default in background, colors and stroke, and differs only in
                // typeface and in showing the subtitle view here.
                views2.subtitleView.setVisibility(View.VISIBLE);
                String name2 = item.name();
                views2.titleView.setText(name2);
                views2.container.setBackground(null);
                Typeface poppinsSemiBold = fontProvider.getTypeface("PoppinsSemiBold");
                StrokeTextView tView = views2.textView;
                tView.setTypeface(poppinsSemiBold);
                foreground = "#FFFFFF";
                tView.setTextColor(Color.parseColor(foreground));
                tView.setText(builder, TextView.BufferType.SPANNABLE);
                tView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(blurMaskFilter);
                tView.setStroke(20, Color.parseColor("#000000"), Color.parseColor(foreground));
                break;
            case 3:
                StyleViewHolder viewsBanana = highlighter.holder;
                viewsBanana.subtitleView.setVisibility(View.INVISIBLE);
                String bananaText = item.name();
                viewsBanana.titleView.setText(bananaText);
                // Cases 3 and 4 share bg_white_round_12 and a single-color stroke; case 3 uses
                // DMSansBold without uppercasing, and case 4 uses BebasNeueBold with it.
                viewsBanana.container.setBackgroundResource(R.drawable.bg_white_round_12);
                Typeface dmSansBold = fontProvider.getTypeface("DMSansBold");
                StrokeTextView bananaSubtitle = viewsBanana.textView;
                bananaSubtitle.setTypeface(dmSansBold);
                bananaSubtitle.setTextColor(Color.parseColor("#292900"));
                bananaSubtitle.setText(builder, TextView.BufferType.SPANNABLE);
                bananaSubtitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter bananaFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(bananaFilter);
                bananaSubtitle.setStroke(1, Color.parseColor("#292900"), Color.parseColor("#292900"));
                break;
            case 4:
                StyleViewHolder viewsMatrix = highlighter.holder;
                viewsMatrix.subtitleView.setVisibility(View.INVISIBLE);
                String matrixText = item.name();
                viewsMatrix.titleView.setText(matrixText);
                viewsMatrix.container.setBackgroundResource(R.drawable.bg_white_round_12);
                Typeface bebasNeueBold = fontProvider.getTypeface("BebasNeueBold");
                StrokeTextView matrixSubtitle = viewsMatrix.textView;
                matrixSubtitle.setTypeface(bebasNeueBold);
                matrixSubtitle.setTextColor(Color.parseColor("#212121"));
                // Apply custom processing to the spannable text
                CharSequence result2 = StyleAdapter.copyUpperCase(builder);
                // Set the processed text to the TextView
                matrixSubtitle.setText(result2, TextView.BufferType.SPANNABLE);
                matrixSubtitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter matrixFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(matrixFilter);
                matrixSubtitle.setStroke(1, Color.parseColor("#212121"), Color.parseColor("#212121"));
                break;
            case 5:
                StyleViewHolder viewsUgly = highlighter.holder;
                viewsUgly.subtitleView.setVisibility(View.VISIBLE);
                String uglyText = item.name();
                viewsUgly.titleView.setText(uglyText);
                // Case 5 alone uses the custom2 drawable and, like case 2, leaves the subtitle
                // view visible.
                viewsUgly.container.setBackgroundResource(R.drawable.custom2);
                Typeface poppinsBold = fontProvider.getTypeface("PoppinsBold");
                StrokeTextView uglySubtitle = viewsUgly.textView;
                uglySubtitle.setTypeface(poppinsBold);
                uglySubtitle.setTextColor(Color.parseColor("#333301"));
                uglySubtitle.setText(builder, TextView.BufferType.SPANNABLE);
                uglySubtitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter uglyFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(uglyFilter);
                uglySubtitle.setStroke(1, Color.parseColor("#333301"), Color.parseColor("#333301"));
                break;
            case 6:
                StyleViewHolder viewsBW = highlighter.holder;
                viewsBW.subtitleView.setVisibility(View.INVISIBLE);
                String bwText = item.name();
                viewsBW.titleView.setText(bwText);
                // Case 6 is the only one on bg_black_round_12; its DMSansExtraBold is the same
                // typeface default uses on a cleared background.
                viewsBW.container.setBackgroundResource(R.drawable.bg_black_round_12);
                Typeface dmSansExtraBold = fontProvider.getTypeface("DMSansExtraBold");
                StrokeTextView bwSubtitle = viewsBW.textView;
                bwSubtitle.setTypeface(dmSansExtraBold);
                bwSubtitle.setTextColor(Color.parseColor("#D3D3D3"));
                bwSubtitle.setText(builder, TextView.BufferType.SPANNABLE);
                bwSubtitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter bwFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(bwFilter);
                bwSubtitle.setStroke(1, Color.parseColor("#D3D3D3"), Color.parseColor("#D3D3D3"));
                break;
            // An out-of-range styleIndex still gets a complete style here: DMSansExtraBold,
            // #FFFFFF text, a width-20 stroke and a hidden subtitle view.
            default:
                StyleViewHolder views3 = highlighter.holder;
                views3.subtitleView.setVisibility(View.INVISIBLE);
                String name3 = item.name();
                views3.titleView.setText(name3);
                views3.container.setBackground(null);
                Typeface typeface1 = fontProvider.getTypeface("DMSansExtraBold");
                StrokeTextView textView1 = views3.textView;
                textView1.setTypeface(typeface1);
                foreground = "#FFFFFF";
                textView1.setTextColor(Color.parseColor(foreground));
                textView1.setText(builder, TextView.BufferType.SPANNABLE);
                textView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                BlurMaskFilter filter1 = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.SOLID);
                paint.setMaskFilter(filter1);
                textView1.setStroke(20, Color.parseColor("#000000"), Color.parseColor(foreground));
                break;
        }
    }
}
