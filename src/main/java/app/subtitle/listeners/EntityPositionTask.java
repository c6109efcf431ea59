/*
 * Advances a typewriter reveal by one step: typewriterCount becomes start + offset, and the cursor
 * shows only while offset is below end. The entity's bitmap is then rebuilt and the view
 * invalidated. For example, start 4, offset 2 and end 5 set typewriterCount to 6 with the cursor
 * shown, while offset 5 hides it.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.sticker.MotionView;

import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;

public final class EntityPositionTask implements Runnable {
    public final TextEffectRenderer entity;
    public final int start;
    public final int offset;
    public final int end;
    public final MotionView motionView;

    public EntityPositionTask(TextEffectRenderer entity, int start, int offset, int end, MotionView motionView) {
        this.entity = entity;
        this.start = start;
        this.offset = offset;
        this.end = end;
        this.motionView = motionView;
    }

    @Override
    public void run() {
        TextEffectConfig config = entity.config;
        config.typewriterCount = this.start + this.offset;
        config.showCursor = offset < end;
        entity.updateBitmap(true);
        motionView.invalidate();
    }
}
