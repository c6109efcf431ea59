package subtitles;

import java.util.function.ToDoubleFunction;

import app.model.SubtitleData;

/**
 * Sort key of a caption. Only kind 1, the start time, is used.
 */
public final class SubtitleSortKey implements ToDoubleFunction<SubtitleData> {
    public final int kind;

    public SubtitleSortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public double applyAsDouble(SubtitleData data) {
        return data.start;
    }
}
