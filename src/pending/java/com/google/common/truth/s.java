package com.google.common.truth;

/** Creates an iterable subject tied to a parent subject; {@link #a} picks the parent type. */
public final class s implements Subject.Factory {
  /** Selects which kind of iterable subject is created. */
  public final int a;
  public final Subject b;

  public s(Subject subject, int kind) {
    a = kind;
    b = subject;
  }

  @Override
  public final Subject createSubject(FailureMetadata metadata, Object iterable) {
    // The parent cast must match the kind: 0 needs a PrimitiveDoubleArraySubject, 1 a
    // PrimitiveFloatArraySubject, and anything else a MultimapSubject. A mismatch throws
    // ClassCastException.
    switch (a) {
      case 0:
        return PrimitiveDoubleArraySubject.IterableSubjectWithInheritedToString.j(
            (PrimitiveDoubleArraySubject) this.b, metadata, (Iterable) iterable);
      case 1:
        return PrimitiveFloatArraySubject.IterableSubjectWithInheritedToString.j(
            (PrimitiveFloatArraySubject) this.b, metadata, (Iterable) iterable);
      default:
        return MultimapSubject.f(metadata, (Iterable) iterable, (MultimapSubject) this.b);
    }
  }
}
