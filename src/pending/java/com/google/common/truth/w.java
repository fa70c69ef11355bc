package com.google.common.truth;

/** Failure strategy that forwards to one of several handlers, chosen by {@link #a}. */
public final class w implements FailureStrategy {
  /** Selects which handler receives the failure. */
  public final int a;

  public w(int kind) {
    a = kind;
  }

  @Override
  public final void fail(AssertionError failure) {
    // Kinds 0 and 1 have handlers of their own. Every other kind, negative ones included, goes to
    // TruthJUnit.
    switch (a) {
      case 0:
        Subject.a(failure);
        return;
      case 1:
        Truth.a(failure);
        return;
      default:
        TruthJUnit.a(failure);
        return;
    }
  }
}
