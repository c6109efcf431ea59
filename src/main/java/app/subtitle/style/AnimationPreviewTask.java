/*
 * Draws one frame of an animation-type preview, then reschedules itself on the holder's
 * main-thread handler about every 16 ms, so the loop keeps going until it is removed with
 * removeCallbacks. Each frame turns the time since the holder's startTime into a progress
 * fraction, builds a fresh spanned preview string, and hands it to the preview view through
 * MessageDispatch.
 */
package app.subtitle.style;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import app.text.AnimationType;
import app.work.MessageDispatch;
import spans.AnimatedSpan;
import spans.AnimationPreviewSpan;

public final class AnimationPreviewTask implements Runnable {
    public final AnimationViewHolder holder;
    public final AnimationType type;
    /**
     * Length of one animation cycle in milliseconds, the same unit as the currentTimeMillis
     * difference it divides.
     */
    public final long duration = 2000;

    public AnimationPreviewTask(AnimationViewHolder holder, AnimationType type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void run() {
        long elapsed = System.currentTimeMillis() - holder.startTime;
        // Progress wraps every cycle: 4500 ms elapsed gives 500 / 2000 = 0.25.
        float progress = (float) (elapsed % duration) / duration;

        SpannableString text = new SpannableString("Animation Preview");

        ReplacementSpan span = null;
        switch (type) {
            case NONE:
                // NONE sets no span and leaves nameView untouched, so a reused holder keeps the
                // name it showed before.
                span = null; break;
            case BOUNCE:
                holder.nameView.setText(type.name());
                span = new AnimationPreviewSpan(progress, 0); break;
            case FADE:
                holder.nameView.setText(type.name());
                span = new AnimationPreviewSpan(progress, 1); break;
            case WAVE:
                holder.nameView.setText(type.name());
                span = new AnimationPreviewSpan(progress, 2); break;
            case TYPEWRITER:
                holder.nameView.setText(type.name());
                span = new AnimationPreviewSpan(progress, 3); break;
            case GROW:
                holder.nameView.setText(type.name());
                span = new AnimatedSpan(progress, -1); break;
            case SCALE:
                holder.nameView.setText(type.name());
                span = new AnimationPreviewSpan(progress, 4);
                break;
            case DROP:
                holder.nameView.setText(type.name()); span = new AnimationPreviewSpan(progress, 5);
                break;
        }

        if (span != null) {
            // The span covers all 17 characters of the preview string.
            text.setSpan(span, 0, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The new text is posted to the preview view rather than set directly, with 12 as the
        // MessageDispatch code.
        holder.previewView.post(new MessageDispatch(this, 12, text));
        // Schedule next frame (approx 60 FPS)
        holder.handler.postDelayed(this, 16);
    }
}
