/*
 * Spreads a multi-valued argument over the element handler e, with the same request builder for
 * each element: kind 0 treats the value as an Iterable, any other kind as an array read by
 * reflection, and a null value adds nothing. E.g. int[] {1, 2} calls e.a twice, with boxed 1 and
 * then 2.
 */
package retrofit2;

import java.lang.reflect.Array;

public final class x extends s0 {
  public final int d;
  public final s0 e;

  public x(s0 elementHandler, int kind) {
    super();
    this.d = kind;
    this.e = elementHandler;
  }

  @Override
  public void a(j0 requestBuilder, Object value) {
    switch (d) {
      case 0:
        {
          Iterable<?> iterable = (Iterable<?>) value;
          if (iterable != null) {
            for (Object iterableValue : iterable) {
              this.e.a(requestBuilder, iterableValue);
            }
          }
          break;
        }
      default:
        {
          if (value != null) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
              this.e.a(requestBuilder, Array.get(value, i));
            }
          }
          break;
        }
    }
  }
}
