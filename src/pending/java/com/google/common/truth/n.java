/*
 * A Guava predicate that passes each multiset entry to MapSubject.f and returns that boolean
 * result unchanged.
 */
package com.google.common.truth;

import com.google.common.base.Predicate;
import com.google.common.collect.Multiset;

public final class n implements Predicate<Multiset.Entry<?>> {
  @Override
  public final boolean apply(Multiset.Entry<?> entry) {
    return MapSubject.f(entry);
  }
}
