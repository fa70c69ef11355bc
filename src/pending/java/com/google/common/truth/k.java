package com.google.common.truth;

/** In-order check for a correspondence-based iterable assertion; {@link #a} picks the check. */
public final class k implements Ordered {
  /** Selects which in-order check runs. */
  public final int a;
  public final IterableSubject.UsingCorrespondence b;
  public final Iterable c;

  public k(IterableSubject.UsingCorrespondence usingCorrespondence, Iterable expected, int kind) {
    a = kind;
    b = usingCorrespondence;
    c = expected;
  }

  @Override
  public final void inOrder() {
    // Only kind 0 takes the first branch, and any other kind takes the second. Both pass the
    // captured correspondence and expected iterable unchanged.
    switch (a) {
      case 0:
        IterableSubject.UsingCorrespondence.b(b, c);
        return;
      default:
        IterableSubject.UsingCorrespondence.a(b, c);
        return;
    }
  }
}
