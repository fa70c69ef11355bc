package com.google.common.truth;

import com.google.common.base.Supplier;

/** Supplies a platform-specific value; {@link #a} picks which one. */
public final class q implements Supplier {
  /** Selects which platform value is supplied. */
  public final int a;

  public q(int kind) {
    a = kind;
  }

  @Override
  public final Object get() {
    // Kind 0 takes the first Platform value. Every other kind, negative ones included, takes the
    // second.
    switch (a) {
      case 0:
        return Platform.a();
      default:
        return Platform.b();
    }
  }
}
