package com.google.common.truth;

import java.util.function.IntFunction;

/** Creates arrays of the given size for stream subjects; {@link #a} picks the stream type. */
public final class h implements IntFunction {
  /** Selects which stream subject creates the array. */
  public final int a;

  public h(int kind) {
    a = kind;
  }

  @Override
  public final Object apply(int size) {
    // Kind 0 goes to IntStreamSubject. Every other kind, negative ones included, goes to
    // LongStreamSubject with the size unchanged.
    switch (a) {
      case 0:
        return IntStreamSubject.e(size);
      default:
        return LongStreamSubject.g(size);
    }
  }
}
