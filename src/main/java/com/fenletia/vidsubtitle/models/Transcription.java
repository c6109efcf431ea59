package com.fenletia.vidsubtitle.models;

import java.util.List;

/**
 * Gson model of the transcription service's verbose_json answer: the whole text, the word list
 * the word strip shows, and the segments with their own words. Times are in seconds.
 */
public class Transcription {
    public String task;
    public String language;
    public double duration;
    public String text;
    public List<Word> words;
    public List<Segment> segments;

    public static class Word {
        public String word;
        public double start;
        public double end;
        public double score;
    }

    public static class Segment {
        public int id;
        public String text;
        public double start;
        public double end;
        public double avg_logprob;
        public String language;
        public String speaker;
        public List<Segment.Word> words;

        /**
         * A segment's word has the same fields as a word of the top-level list.
         */
        public static class Word extends Transcription.Word {
        }
    }
}
