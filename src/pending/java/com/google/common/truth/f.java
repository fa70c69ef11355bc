package com.google.common.truth;

/** Float comparison bound to a subject and a captured value; {@link #a} picks the check. */
public final class f implements FloatSubject.FloatComparer {
  /** Selects which comparison runs. */
  public final int a;
  public final FloatSubject b;
  public final float c;

  public f(FloatSubject subject, float expected, int kind) {
    a = kind;
    b = subject;
    c = expected;
  }

  @Override
  public final void compareAgainst(float tolerance) {
    // Only kind 0 takes the first branch. Any other kind, negative ones included, takes the
    // second, so no kind is ever rejected.
    switch (a) {
      case 0:
        FloatSubject.g(b, c, tolerance);
        return;
      default:
        FloatSubject.e(b, c, tolerance);
        return;
    }
  }
}
