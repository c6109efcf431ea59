package app.subtitle.style;

import java.util.function.Predicate;

import app.model.SubtitleData;

/**
 * Keeps SubtitleData whose index isn't zero. Any other element type throws ClassCastException.
 */
public final class NonZeroFieldPredicate implements Predicate {
  @Override // java.util.function.Predicate
  public final boolean test(Object it) {
    return ((SubtitleData) it).index != 0;
  }
}
