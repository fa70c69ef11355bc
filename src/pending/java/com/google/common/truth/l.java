package com.google.common.truth;

/** Long comparison bound to a subject and a captured value; {@link #a} picks the check. */
public final class l implements LongSubject.LongComparer {
  /** Selects which comparison runs. */
  public final int a;
  public final LongSubject b;
  public final long c;

  public l(LongSubject subject, long expected, int kind) {
    a = kind;
    b = subject;
    c = expected;
  }

  @Override
  public final void compareAgainst(long tolerance) {
    // Only kind 0 takes the first branch. Any other kind, negative ones included, takes the
    // second, so no kind is ever rejected.
    switch (a) {
      case 0:
        LongSubject.e(b, c, tolerance);
        return;
      default:
        LongSubject.f(b, c, tolerance);
        return;
    }
  }
}
