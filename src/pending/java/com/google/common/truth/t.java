package com.google.common.truth;

import com.google.common.collect.Table;

/** Subject factory for a specific actual type, chosen by {@link #a}. */
public final class t implements Subject.Factory {
  /** Selects which subject type this factory creates. */
  public final int a;

  public t(int kind) {
    a = kind;
  }

  @Override
  public final Subject createSubject(FailureMetadata metadata, Object actual) {
    // Kind 1 casts nothing, so it accepts any actual. Every other kind casts, and any kind above 3
    // or below 0 expects an AssertionError.
    switch (a) {
      case 0:
        return new StringSubject(metadata, (String) actual);
      case 1:
        return new Subject(metadata, actual);
      case 2:
        return TableSubject.d(metadata, (Table<?, ?, ?>) actual);
      case 3:
        return new ThrowableSubject(metadata, (Throwable) actual);
      default:
        return TruthFailureSubject.d(metadata, (AssertionError) actual);
    }
  }
}
