/*
 * Adapts a correspondence-based map assertion to the value-tester and differ interfaces. Both
 * methods pass the same captured assertion and exception store into their static calls, so they
 * record into one shared store.
 */
package com.google.common.truth;

/** Tests and diffs map values through a correspondence, recording exceptions in the store. */
public final class o implements MapSubject.ValueTester, MapSubject.Differ {
  public final MapSubject.UsingCorrespondence a;
  public final Correspondence.ExceptionStore b;

  public o(MapSubject.UsingCorrespondence usingCorrespondence, Correspondence.ExceptionStore store) {
    a = usingCorrespondence;
    b = store;
  }

  @Override
  public String diff(Object actual, Object expected) {
    return MapSubject.UsingCorrespondence.a(a, b, actual, expected);
  }

  /**
   * Actual comes first and expected second, the same order diff uses.
   */
  @Override
  public boolean test(Object actual, Object expected) {
    return MapSubject.UsingCorrespondence.b(a, b, actual, expected);
  }
}
