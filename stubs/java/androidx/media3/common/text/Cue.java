// Stand-in for androidx.media3:media3-common (AAR only here): one subtitle cue, its text and where
// it is placed.
package androidx.media3.common.text;

import android.text.Layout;

public final class Cue {
    /** A position or size that is not set. */
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;
    /** A type that is not set. */
    public static final int TYPE_UNSET = Integer.MIN_VALUE;
    /** line is a fraction of the viewport height, 0 at the top. */
    public static final int LINE_TYPE_FRACTION = 0;

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final float line;
    public final int lineType;

    private Cue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
    }

    /** A builder that starts from this cue's values. */
    public Builder buildUpon() {
        return new Builder().setText(text).setTextAlignment(textAlignment).setLine(line, lineType);
    }

    public static final class Builder {
        private CharSequence text;
        private Layout.Alignment textAlignment;
        private float line = DIMEN_UNSET;
        private int lineType = TYPE_UNSET;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextAlignment(Layout.Alignment textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Cue build() {
            return new Cue(text, textAlignment, line, lineType);
        }
    }
}
