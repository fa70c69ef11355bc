/*
 * Implements WildcardType with exactly one upper bound a and at most one lower bound b. A lower
 * bound forces the upper bound to be Object, giving the forms that toString checks in turn: '?
 * super X', then '?', then '? extends X'. hashCode adds 31 to each bound's hash, uses 1 for a
 * missing lower bound, and XORs the two.
 */
package retrofit2;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class r0 implements WildcardType {
  public final Type b;
  public final Type a;

  public r0(Type[] upperBounds, Type[] lowerBounds) {
    if (lowerBounds.length > 1) throw new IllegalArgumentException();
    if (upperBounds.length != 1) throw new IllegalArgumentException();

    // E.g. upper {Object.class} with lower {Integer.class} stores b = Integer and a = Object;
    // upper {Number.class} with that lower bound throws.
    if (lowerBounds.length == 1) {
      lowerBounds[0].getClass(); // Check for null.
      s0.e(lowerBounds[0]);
      if (upperBounds[0] != Object.class) throw new IllegalArgumentException();
      this.b = lowerBounds[0];
      this.a = Object.class;
    } else {
      upperBounds[0].getClass(); // Check for null.
      s0.e(upperBounds[0]);
      this.b = null;
      this.a = upperBounds[0];
    }
  }

  @Override
  public Type[] getUpperBounds() {
    return new Type[] {a};
  }

  @Override
  public Type[] getLowerBounds() {
    return (b != null) ? new Type[] {b} : s0.a_2;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof WildcardType && s0.f(this, (WildcardType) other);
  }

  @Override
  public int hashCode() {
    final int lowerBoundHashCode = (b != null) ? b.hashCode() + 31 : 1;
    final int upperBoundHashCode = a.hashCode() + 31;
    return lowerBoundHashCode ^ upperBoundHashCode;
  }

  @Override
  public String toString() {
    if (b != null) return "? super " + s0.t(b);
    if (a == Object.class) return "?";
    return "? extends " + s0.t(a);
  }
}
