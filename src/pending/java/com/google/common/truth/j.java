package com.google.common.truth;

import java.util.Comparator;

/** Checks a pair of adjacent elements against a comparator; {@link #a} picks the ordering rule. */
public final class j implements IterableSubject.PairwiseChecker {
  /** Selects which pairwise check runs. */
  public final int a;
  public final Comparator b;

  public j(Comparator comparator, int kind) {
    a = kind;
    b = comparator;
  }

  @Override
  public final boolean check(Object expected, Object actual) {
    // The comparator and both elements pass through unchanged. Only kind 0 takes the first branch,
    // and every other kind takes the second.
    switch (a) {
      case 0:
        return IterableSubject.h(b, expected, actual);
      default:
        return IterableSubject.f(b, expected, actual);
    }
  }
}
