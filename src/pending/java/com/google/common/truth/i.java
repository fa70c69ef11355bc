package com.google.common.truth;

/** Integer comparison bound to a subject and a captured value; {@link #a} picks the check. */
public final class i implements IntegerSubject.IntegerComparer {
  /** Selects which comparison runs. */
  public final int a;
  public final IntegerSubject b;
  public final int c;

  public i(IntegerSubject subject, int expected, int kind) {
    a = kind;
    b = subject;
    c = expected;
  }

  @Override
  public final void compareAgainst(int tolerance) {
    // Only kind 0 takes the first branch. Any other kind, negative ones included, takes the
    // second, so no kind is ever rejected.
    switch (a) {
      case 0:
        IntegerSubject.f(b, c, tolerance);
        return;
      default:
        IntegerSubject.e(b, c, tolerance);
        return;
    }
  }
}
