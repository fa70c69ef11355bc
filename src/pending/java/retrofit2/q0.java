/*
 * Implements ParameterizedType from an owner a, a raw type b and an argument array c. The
 * constructor validates its inputs and clones the array, and getActualTypeArguments clones it
 * again, so callers cannot change c. equals accepts any ParameterizedType and defers to s0.f;
 * hashCode XORs the arguments, the raw type and the owner, with a null owner contributing 0.
 */
package retrofit2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class q0 implements ParameterizedType {
  public final Type a;
  public final Type b;
  public final Type[] c;

  public q0(Type ownerType, Type rawType, Type... typeArguments) {
    // A nested raw type needs an owner type; a top-level one must have none.
    if (rawType instanceof Class<?>) {
      Class<?> rawTypeAsClass = (Class<?>) rawType;
      boolean isTopLevelClass = rawTypeAsClass.getEnclosingClass() == null;
      // Throws when a top-level class gets an owner or a nested class gets none; e.g. raw
      // Map.Entry with a null owner gives true != false. Raw types that are not a Class skip this
      // check.
      if (ownerType == null != isTopLevelClass) {
        throw new IllegalArgumentException();
      }
    }

    for (Type typeArgument : typeArguments) {
      Objects.requireNonNull(typeArgument, "typeArgument == null");
      s0.e(typeArgument);
    }

    this.a = ownerType;
    this.b = rawType;
    this.c = typeArguments.clone();
  }

  @Override
  public Type[] getActualTypeArguments() {
    return c.clone();
  }

  @Override
  public Type getRawType() {
    return b;
  }

  @Override
  public Type getOwnerType() {
    return a;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ParameterizedType
        && s0.f(this, (ParameterizedType) other);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(c) ^ b.hashCode() ^ (a != null ? a.hashCode() : 0);
  }

  @Override
  public String toString() {
    if (c.length == 0) return s0.t(b);
    StringBuilder result = new StringBuilder(30 * (c.length + 1));
    result.append(s0.t(b)).append("<").append(s0.t(c[0]));
    for (int i = 1; i < c.length; i++) {
      result.append(", ").append(s0.t(c[i]));
    }
    return result.append(">").toString();
  }
}
