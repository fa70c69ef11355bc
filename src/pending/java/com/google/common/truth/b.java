package com.google.common.truth;

/** Double comparison bound to a subject and a captured value; {@link #a} picks the check. */
public final class b implements DoubleSubject.DoubleComparer {
  /** Selects which comparison runs. */
  public final int a;
  public final DoubleSubject b;
  public final double c;

  public b(DoubleSubject subject, double expected, int kind) {
    a = kind;
    b = subject;
    c = expected;
  }

  @Override
  public final void compareAgainst(double tolerance) {
    // Only kind 0 takes the first branch. Any other kind, negative ones included, takes the
    // second, so no kind is ever rejected.
    switch (a) {
      case 0:
        DoubleSubject.g(b, c, tolerance);
        return;
      default:
        DoubleSubject.f(b, c, tolerance);
        return;
    }
  }
}
