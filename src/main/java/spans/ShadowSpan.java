package spans;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Gives its range a soft dark shadow.
 */
public final class ShadowSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(8f, 0f, 2f, Color.BLACK);
    }
}
