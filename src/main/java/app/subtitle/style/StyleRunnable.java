/*
 * Renders one preset preview into the views of the highlighter's holder, and mode picks the look.
 * Every branch hides the subtitle view and shows the preset's name as the title. It then sets the
 * container background, a typeface fetched by name from the FontLoader, the text colour and the
 * spanned builder text, and finally either sets a stroke or clears it. The holder is read when run
 * executes, not when the runnable is made, and because run changes views it belongs on the thread
 * that owns them.
 */
package app.subtitle.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.utils.StrokeTextView;
import app.text.Preset;
import font.FontLoader;

public final class StyleRunnable implements Runnable {
  /**
   * 0 to 9 each select a preset, and any other value, negative included, gets the default look.
   */
  public final int mode;
  /**
   * Only its holder is used, and it is read afresh on each run.
   */
  public final KaraokeHighlighter highlighter;
  public final Preset style;
  public final FontLoader fontProvider;
  public final SpannableStringBuilder builder;

  public StyleRunnable(KaraokeHighlighter highlighter, Preset style, FontLoader fontProvider, SpannableStringBuilder builder, int mode) {
    this.mode = mode;
    this.highlighter = highlighter;
    this.style = style;
    this.fontProvider = fontProvider;
    this.builder = builder;
  }

  @Override
  public final void run() {
    StyleViewHolder views;
    switch (this.mode) {
      case 0: {
        views = this.highlighter.holder;
        // INVISIBLE hides the subtitle view but keeps its space in the layout.
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        // Passing null clears any background that an earlier run left on the container.
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("PoppinsSemiBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        // Every branch sets the colour, so the colour from a previous preset never carries over.
        textView.setTextColor(Color.WHITE);
        // Modes 0 and 2 show the builder with its own case. Every other mode passes it through
        // StyleAdapter.copyUpperCase first.
        textView.setText(this.builder, TextView.BufferType.SPANNABLE);
        // The stroke is cleared because another mode may already have set one on this same view.
        textView.clearStroke();
        break;
      }
      case 1: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("MontserratExtraBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        // Same font, colour and uppercase text as mode 3, so the two branches render alike.
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
      case 2: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("SuwannaphumBlack");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        // Unlike the other stroked modes, the stroke is set before the text, and setOutlineColor
        // isn't called.
        textView.setStroke(17, -14606047, Color.WHITE);
        textView.setText(this.builder, TextView.BufferType.SPANNABLE);
        break;
      }
      case 3: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("MontserratExtraBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
      case 4: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("MontserratBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
      case 5: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        // This preset, modes 8 and 9 and the default draw a drawable behind the text, and the
        // other modes clear the background.
        views.container.setBackgroundResource(R.drawable.background_subtitle);
        Typeface font = this.fontProvider.getTypeface("Inter24Bold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        // Only this preset draws black text, on its own background.
        textView.setTextColor(Color.BLACK);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
      case 6: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("THEBOLDFONT");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        // The outline colour is set before the stroke, as in mode 7.
        textView.setOutlineColor(Color.BLACK);
        textView.setStroke(5, Color.BLACK, Color.WHITE);
        break;
      }
      case 7: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackground(null);
        Typeface font = this.fontProvider.getTypeface("EuclidCircularSemiBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.setOutlineColor(Color.BLACK);
        // Same stroke arguments as mode 2, but applied after the uppercase text.
        textView.setStroke(17, -14606047, Color.WHITE);
        break;
      }
      case 8: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackgroundResource(R.drawable.background_subtitle5);
        Typeface font = this.fontProvider.getTypeface("BebasNeueRegular");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.WHITE);
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        // Mode 8 pairs its own background drawable with white text and no stroke.
        textView.clearStroke();
        break;
      }
      case 9: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        views.container.setBackgroundResource(R.drawable.background_subtitle4);
        Typeface font = this.fontProvider.getTypeface("BebasNeueBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        // The text colour is parsed from a hex string here and in the default branch, while the
        // other modes use Color constants.
        textView.setTextColor(Color.parseColor("#212121"));
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
      default: {
        views = this.highlighter.holder;
        views.subtitleView.setVisibility(View.INVISIBLE);
        views.titleView.setText(style.name());
        // Differs from mode 9 only in this background drawable.
        views.container.setBackgroundResource(R.drawable.background_subtitle3);
        Typeface font = this.fontProvider.getTypeface("BebasNeueBold");
        StrokeTextView textView = views.textView;
        textView.setTypeface(font);
        textView.setTextColor(Color.parseColor("#212121"));
        textView.setText(StyleAdapter.copyUpperCase(this.builder), TextView.BufferType.SPANNABLE);
        textView.clearStroke();
        break;
      }
    }}
}
