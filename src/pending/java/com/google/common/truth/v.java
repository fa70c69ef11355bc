package com.google.common.truth;

import com.google.common.base.Function;
import com.google.common.collect.Multiset;

/**
 * Either formats a string with a captured lazy message, or converts a multiset entry using a
 * captured multiset; {@link #a} picks which.
 */
public final class v implements Function {
  /** Selects which conversion runs. */
  public final int a;
  public final Object b;

  public v(Object target, int kind) {
    a = kind;
    b = target;
  }

  @Override
  public final Object apply(Object input) {
    // Kind 0 needs a captured LazyMessage and a String input. Any other kind needs a
    // NonHashingMultiset and a Multiset.Entry, or the casts fail.
    switch (a) {
      case 0:
        return Subject.c((LazyMessage) b, (String) input);
      default:
        return SubjectUtils.NonHashingMultiset.a((SubjectUtils.NonHashingMultiset) b, (Multiset.Entry) input);
    }
  }
}
