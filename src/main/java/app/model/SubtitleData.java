package app.model;

import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * One caption state: the caption's words as HTML with the current word in the highlight colour,
 * shown from start to end (seconds). SubtitleExporter.buildSubtitles makes one per word.
 */
public class SubtitleData {
    public double start;
    public double end;
    public String html;
    /**
     * Set from html by the style previews.
     */
    public Spanned spanned;
    /**
     * The current word's position within this caption and its text.
     */
    public int highlightIndex;
    public String word;
    /**
     * The caption's number in the transcript and the start of its first word.
     */
    public int index;
    public double offset;
    /**
     * The current word's position in the transcript's word list (the editor's word strip).
     */
    public int selectedIndex;
    public String key;
    /**
     * Frames rendered for export, and the time (seconds) each one is shown from.
     */
    public final List<String> paths = new ArrayList<>();
    public final List<Double> durations = new ArrayList<>();
}
