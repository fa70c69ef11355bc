package com.google.common.truth;

import com.google.common.base.Supplier;

import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/** Supplies a value derived from the captured object; {@link #a} picks how. */
public final class e implements Supplier {
  /** Selects which value is supplied. */
  public final int a;
  public final Object b;

  public e(Object target, int kind) {
    a = kind;
    b = target;
  }

  @Override
  public final Object get() {
    // The captured object must match the kind: 0 needs a Subject, 1 an IntStream, 2 a LongStream,
    // and anything else a Stream. A mismatch throws ClassCastException.
    switch (a) {
      case 0:
        return ((Subject) b).actualCustomStringRepresentationForPackageMembersToCall();
      case 1:
        return IntStreamSubject.d((IntStream) b);
      case 2:
        return LongStreamSubject.e((LongStream) b);
      default:
        return StreamSubject.d((Stream<?>) b);
    }
  }
}
