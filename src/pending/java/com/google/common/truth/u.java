/*
 * A Guava function that forwards each value to Subject.b and returns its result.
 */
package com.google.common.truth;

import com.google.common.base.Function;

public final class u implements Function {
  @Override
  public final Object apply(Object value) {
    return Subject.b(value);
  }
}
