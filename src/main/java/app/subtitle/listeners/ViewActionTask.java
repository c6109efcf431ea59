/*
 * Runs one of three view actions picked by kind, with target cast to the type that action needs,
 * so kind and target must match or the cast throws. Kind 0 rescales and re-anchors the selected
 * text on a VideoSubtitleActivity after its video view changes size. Kind 1 sets
 * skipSilenceEnabled on a player reached through target and sends event 23 when the value changes.
 * Any other kind shows the soft keyboard for a View.
 */
package app.subtitle.listeners;

import A0.K;
import P.A0_2;
import P.N_2;
import P.T_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.text.BaseTextRenderer;
import app.state.B_2;
import app.state.u_2;

import java.util.WeakHashMap;

public final class ViewActionTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: whether to record the size first, the new skip-silence value, or
     * whether to try the window insets controller.
     */
    public final boolean flag;

    public ViewActionTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Takes the default branch with flag false, so it goes straight to InputMethodManager.
     */
    public ViewActionTask(View view) {
        kind = 2;
        target = view;
        flag = false;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                VideoSubtitleActivity activity = (VideoSubtitleActivity) target;
                // With flag set the stored size is updated first, so the ratio below works out to
                // 1 and only savedScale applies.
                if (flag) {
                    activity.availableWidth = activity.videoView.getWidth();
                    activity.availableHeight = activity.videoView.getHeight();
                }

                BaseTextRenderer selectedEntity = activity.getSelectedTextEntity();
                if (selectedEntity != null) {
                    int width = activity.videoView.getWidth();
                    int height = activity.videoView.getHeight();
                    float currentX = width;
                    float currentY = height;

                    float newX = activity.normalizedPosition[0] * currentX;
                    float newY = activity.normalizedPosition[1] * currentY;

                    // For example, a view going from 1080 by 608 to 540 by 320 gives min(0.5,
                    // 0.526) = 0.5, and savedScale 2 becomes 1.0.
                    float scale = Math.min(currentX / activity.availableWidth, currentY / activity.availableHeight);

                    float entityScale = activity.savedScale * scale;
                    selectedEntity.config.scale = entityScale;
                    // The scale follows the player's size change; the rotation is kept.
                    selectedEntity.config.rotation = activity.savedRotation;

                    PointF center = new PointF(newX, newY);
                    selectedEntity.applyAnchor(center);
                    activity.motionView.invalidate();
                }
                // Without flag the size is stored only after scaling, so the next call measures
                // against this one.
                if (!flag) {
                    activity.availableWidth = activity.videoView.getWidth();
                    activity.availableHeight = activity.videoView.getHeight();
                }
                break;
            case 1:
                K eventPoster = (K) target;
                eventPoster.getClass();
                B_2 player = eventPoster.listener.player;
                // The event goes out only when the value changes, so repeated calls with the same
                // flag send nothing.
                if (player.skipSilenceEnabled != flag) {
                    player.skipSilenceEnabled = flag;
                    u_2 event = new u_2(flag, 1);
                    player.listeners.sendEvent(23, event);
                }
                break;
            default:
                View view = (View) target;
                if (flag) {
                    WeakHashMap weakHashMap = T_2.a;
                    A0_2 controller = null;
                    // From API 30 the controller comes straight from the view; below that it is
                    // built from the hosting Activity's window.
                    if (Build.VERSION.SDK_INT >= 30) {
                        controller = N_2.getWindowInsetsController(view);
                    } else {
                        Context context = view.getContext();
                        // Unwraps ContextWrapper layers through getBaseContext until an Activity
                        // is found; a context that is neither ends the search with no controller.
                        while (true) {
                            if (context instanceof ContextWrapper) {
                                if (context instanceof Activity) {
                                    Activity activity2 = (Activity) context;
                                    Window window = activity2.getWindow();
                                    if (window != null) {
                                        controller = new A0_2(window, view);
                                    }
                                    break;
                                }
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                            break;
                        }
                    }
                    // When a controller exists the keyboard is shown through it and the
                    // InputMethodManager path is skipped.
                    if (controller != null) {
                        controller.impl.showIme();
                        return;
                    }
                }
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                inputMethodManager.showSoftInput(view, 1);
                break;
        }
    }
}
