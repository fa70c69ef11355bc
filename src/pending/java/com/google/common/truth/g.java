/*
 * Supplies a new, empty, mutable list of strings on every call.
 */
package com.google.common.truth;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class g implements Supplier<ArrayList<String>> {
  @Override
  public final ArrayList<String> get() {
    return new ArrayList<>();
  }
}
