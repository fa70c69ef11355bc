package com.google.common.truth;

import java.util.Objects;

/**
 * Equality-based value tester, and an {@link Ordered} whose in-order check is picked by {@link #a}.
 */
public final class m implements MapSubject.ValueTester, Ordered {
  /** Selects which in-order check runs. */
  public final int a;

  public m(int kind) {
    a = kind;
  }

  @Override
  public void inOrder() {
    // Kind 0 has no case of its own. Like any value above 7 or below 0, it reaches the default
    // branch.
    switch (a) {
      case 1:
        IntStreamSubject.g();
        return;
      case 2:
        IterableSubject.i();
        return;
      case 3:
        IterableSubject.d();
        return;
      case 4:
        LongStreamSubject.d();
        return;
      case 5:
        MapSubject.e();
        return;
      case 6:
        MapSubject.d();
        return;
      case 7:
        MultimapSubject.d();
        return;
      default:
        MultimapSubject.e();
        return;
    }
  }

  /**
   * Objects.equals treats two nulls as equal and never matches null with a non-null value.
   */
  @Override
  public boolean test(Object expected, Object actual) {
    return Objects.equals(expected, actual);
  }
}
