package com.google.common.truth;

/** Compares a boxed double or float with a number; {@link #a} picks the type. */
public final class r implements Correspondence.BinaryPredicate {
  /** Selects whether doubles (0) or floats are compared. */
  public final int a;

  public r(int kind) {
    a = kind;
  }

  @Override
  public final boolean apply(Object actual, Object expected) {
    switch (a) {
      case 0:
        return PrimitiveDoubleArraySubject.d((Double) actual, (Number) expected);
      default:
        return PrimitiveFloatArraySubject.d((Float) actual, (Number) expected);
    }
  }
}
