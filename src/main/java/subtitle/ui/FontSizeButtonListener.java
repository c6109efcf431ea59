/*
 * Changes the size of the selected text entity by a fixed step when the increase or decrease
 * button in a toggle group becomes checked. After changing the font config it redraws the entity's
 * bitmap, invalidates the motion view and copies the new size into the activity's style settings,
 * so later processing uses it. Once a checked event has been handled, a delayed task is posted for
 * the toggle group on the main thread.
 */
package subtitle.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.subtitle.listeners.VideoActivityErrorListener;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.work.ActionRunnable;


public final class FontSizeButtonListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {


    public final FontSizeFragment fragment;


    public FontSizeButtonListener(FontSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
        // Only the checked half of an event acts; the group also reports the unchecked half of a
        // change.
        if (isChecked) {
            // Null callbacks, or no selected entity, skip the size change but still reach the
            // delayed post below.
            VideoActivityErrorListener callbacks = this.fragment.callbacks;
            if (checkedId == R.id.btnIncreaseFontSize) {
                if(callbacks != null){
                    VideoSubtitleActivity activity = callbacks.activity;

                    TextEffectRenderer entity = activity.getSelectedTextEntity();
                    if (entity != null) {
                        TextEffectConfig config = entity.config;
                        // The size is a fraction, not pixels: each press adds 0.008, so 0.05
                        // becomes 0.058.
                        config.font.size +=  0.008f;
                        entity.updateBitmap(true);
                        activity.motionView.invalidate();

                        activity.styleSettings.fontSize = config.font.size;
                        String message = "onIncreaseFontSize : " + activity.styleSettings.fontSize;
                        Log.d(activity.logTag , message);



                    }

                }
            }else{
                if (checkedId == R.id.btnDecreaseFontSize) {
                    if(callbacks != null){
                        VideoSubtitleActivity activity = callbacks.activity;
                        TextEffectRenderer entity = activity.getSelectedTextEntity();
                        if (entity != null) {
                            TextEffectConfig config = entity.config;
                            float fontSize = config.font.size;
                            fontSize -= 0.008f;
                            // The lower bound keeps the size at least 0.01: at 0.015 the step
                            // would give 0.007, so the old size stays, yet the bitmap is still
                            // redrawn and the setting copied.
                            if(fontSize >= 0.01f){
                                config.font.size = fontSize;
                            }
                            entity.updateBitmap(true);
                            activity.motionView.invalidate();

                            activity.styleSettings.fontSize = config.font.size;
                            String message = "onDecreaseFontSize : " + activity.styleSettings.fontSize;
                            Log.d(activity.logTag , message);
                        }
                    }
                }
            }


            // Posted 200 ms later for every checked event, whichever button it came from.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ActionRunnable(toggleGroup, 18), 200);
        } else {
            this.fragment.getClass();
        }
    }
}
