// Stand-in for androidx.media3:media3-ui (AAR only here): shows the text of the current cues,
// at the bottom unless a cue gives a line, in the style set with setStyle.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.text.Cue;

import java.util.List;

public class SubtitleView extends FrameLayout {
    /** The text height as a fraction of the view height. */
    private static final float TEXT_SIZE_FRACTION = 0.0533f;

    private final TextView textView;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            if (cue.text != null) {
                text.append(text.length() > 0 ? "\n" : "").append(cue.text);
            }
        }
        textView.setText(text);
        Cue first = cues.isEmpty() ? null : cues.get(0);
        boolean atLine = first != null && first.lineType == Cue.LINE_TYPE_FRACTION && first.line != Cue.DIMEN_UNSET;
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.gravity = atLine ? Gravity.TOP : Gravity.BOTTOM;
        textView.setLayoutParams(params);
        textView.setTranslationY(atLine ? first.line * getHeight() : 0);
        Layout.Alignment alignment = first == null ? null : first.textAlignment;
        textView.setGravity(alignment == Layout.Alignment.ALIGN_NORMAL ? Gravity.START
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setStyle(CaptionStyleCompat style) {
        textView.setTextColor(style.foregroundColor);
        textView.setBackgroundColor(style.backgroundColor);
        textView.setTypeface(style.typeface);
        // The outline is drawn as a shadow of the edge colour around the glyphs.
        textView.setShadowLayer(style.edgeType == CaptionStyleCompat.EDGE_TYPE_NONE ? 0 : 4, 0, 0, style.edgeColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_FRACTION * h);
    }
}
