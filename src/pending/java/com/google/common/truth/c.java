package com.google.common.truth;

/**
 * Holds two captured values; used either as an assertion callback (callback and factory) or as an
 * in-order check (subject and expected iterable).
 */
public final class c implements ExpectFailure.StandardSubjectBuilderCallback, Ordered {
  /**
   * Which interface method may be called depends on what was stored here. A wrong pairing fails
   * with ClassCastException at call time.
   */
  public final Object a;
  public final Object b;

  public c(Object assertionCallback, Object assertionFactory) {
    a = assertionCallback;
    b = assertionFactory;
  }

  @Override
  public void inOrder() {
    IterableSubject.e((IterableSubject) a, (Iterable) b);
  }

  @Override
  public void invokeAssertion(StandardSubjectBuilder subjectBuilder) {
    ExpectFailure.b((ExpectFailure.SimpleSubjectBuilderCallback) a, (Subject.Factory) b, subjectBuilder);
  }
}
