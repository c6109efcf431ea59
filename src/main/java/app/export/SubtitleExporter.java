package app.export;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenletia.vidsubtitle.models.Transcription;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.SubtitleData;

/**
 * Builds the caption states the editor shows and exports, and the WebVTT and ASS cue texts of the
 * captioned player.
 */
public final class SubtitleExporter {

    /**
     * One SubtitleData per word of each caption of text (FileHelper.toCompatibleText's output).
     * Each shows its caption's words as HTML font spans, one per word, in textColour, with the
     * current word in highlightColour (with progressive, every word up to it). A word's state
     * lasts until the next word of its caption starts; the last lasts to its own end.
     */
    public static ArrayList<SubtitleData> buildSubtitles(String text, String textColour, String highlightColour, boolean progressive) {
        Transcription transcription = new Gson().fromJson(text, Transcription.class);
        ArrayList<SubtitleData> subtitles = new ArrayList<>();
        int wordNumber = 0;
        for (int caption = 0; caption < transcription.segments.size(); caption++) {
            List<Transcription.Segment.Word> words = transcription.segments.get(caption).words;
            for (int current = 0; current < words.size(); current++) {
                StringBuilder html = new StringBuilder();
                for (int i = 0; i < words.size(); i++) {
                    boolean highlighted = i == current || (progressive && i < current);
                    if (i > 0) html.append(' ');
                    html.append("<font color=\"").append(highlighted ? highlightColour : textColour).append("\">")
                            .append(TextUtils.htmlEncode(words.get(i).word.trim())).append("</font>");
                }
                Transcription.Word word = words.get(current);
                SubtitleData subtitle = new SubtitleData();
                subtitle.html = html.toString();
                subtitle.start = word.start;
                subtitle.end = current + 1 < words.size() ? words.get(current + 1).start : word.end;
                subtitle.highlightIndex = current;
                subtitle.word = word.word.trim();
                subtitle.index = caption;
                subtitle.offset = words.get(0).start;
                subtitle.selectedIndex = wordNumber++;
                subtitle.key = caption + ":" + current;
                subtitles.add(subtitle);
            }
        }
        return subtitles;
    }

    /**
     * The segment's words, split from its text when that has one token per word, else taken from
     * the word list.
     */
    public static String[] tokens(String segmentText, JSONArray words) throws JSONException {
        String[] tokens = segmentText.trim().split("\\s+");
        if (tokens.length == words.length()) return tokens;
        tokens = new String[words.length()];
        for (int i = 0; i < tokens.length; i++) tokens[i] = words.getJSONObject(i).getString("word").trim();
        return tokens;
    }

    /**
     * WebVTT cue text of a segment while its word j is spoken: word j in class c.red, the others
     * in class c.default (the file's STYLE block colours both).
     */
    public static String vttCueText(String segmentText, JSONArray words, int j) throws JSONException {
        String[] tokens = tokens(segmentText, words);
        StringBuilder cue = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) cue.append(' ');
            String escaped = tokens[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            cue.append(i == j ? "<c.red>" : "<c.default>").append(escaped).append("</c>");
        }
        return cue.toString();
    }

    /**
     * ASS dialogue text of a segment while its word j is spoken: word j red, the others white,
     * through colour override tags (&HBBGGRR&).
     */
    public static String assCueText(String segmentText, JSONArray words, int j) throws JSONException {
        String[] tokens = tokens(segmentText, words);
        StringBuilder cue = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) cue.append(' ');
            cue.append(i == j ? "{\\c&H0000FF&}" : "{\\c&HFFFFFF&}").append(tokens[i].replace('{', '(').replace('}', ')'));
        }
        return cue.toString();
    }

    /**
     * A WebVTT time, HH:MM:SS.ttt: 3725.5 s gives "01:02:05.500".
     */
    public static String vttTime(double seconds) {
        long ms = Math.round(seconds * 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /**
     * An ASS time, H:MM:SS.cc: 3725.5 s gives "1:02:05.50".
     */
    public static String assTime(double seconds) {
        long cs = Math.round(seconds * 100);
        return String.format(Locale.ROOT, "%d:%02d:%02d.%02d", cs / 360000, cs / 6000 % 60, cs / 100 % 60, cs % 100);
    }
}
