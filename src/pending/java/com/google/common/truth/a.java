/*
 * Builds a Truth subject for an actual value by switching on the integer kind fixed at
 * construction. Each kind from 0 to 28 casts the value to one type and hands it, with the failure
 * metadata, to that subject's constructor or static method. Any other kind falls through to the
 * stream subject.
 */
package com.google.common.truth;

import com.google.common.base.Optional;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/** Subject factory that builds the subject matching the actual value's type, chosen by {@link #a}. */
public final class a implements Subject.Factory {
  /** Selects which subject type this factory creates. */
  public final int a;

  /**
   * The kind is stored in a final field, so one instance always produces the same subject type.
   */
  public a(int kind) {
    a = kind;
  }

  @Override
  public final Subject createSubject(FailureMetadata metadata, Object actual) {
    // The casts are not checked against the kind. A value whose runtime type does not match the
    // chosen case throws ClassCastException here, while null passes every cast and reaches the
    // subject unchanged. For example, kind 8 with an Integer builds an IntegerSubject, but kind 8
    // with a Long fails at the cast.
    switch (a) {
      case 0:
        return BigDecimalSubject.e(metadata, (BigDecimal) actual);
      case 1:
        return BooleanSubject.d(metadata, (Boolean) actual);
      case 2:
        return ClassSubject.d(metadata, (Class<?>) actual);
      case 3:
        return ComparableSubject.d(metadata, actual);
      case 4:
        return DoubleSubject.e(metadata, (Double) actual);
      case 5:
        return FloatSubject.f(metadata, (Float) actual);
      case 6:
        return GuavaOptionalSubject.d(metadata, (Optional<?>) actual);
      case 7:
        return IntStreamSubject.f(metadata, (IntStream) actual);
      case 8:
        return new IntegerSubject(metadata, (Integer) actual);
      case 9:
        return new IterableSubject(metadata, (Iterable<?>) actual);
      case 10:
        return LongStreamSubject.f(metadata, (LongStream) actual);
      case 11:
        return new LongSubject(metadata, (Long) actual);
      case 12:
        return new MapSubject(metadata, (Map<?, ?>) actual);
      case 13:
        return new MultimapSubject(metadata, (Multimap<?, ?>) actual);
      case 14:
        return MultisetSubject.j(metadata, (Multiset<?>) actual);
      case 15:
        return ObjectArraySubject.d(metadata, (Object[]) actual);
      case 16:
        return OptionalDoubleSubject.d(metadata, (OptionalDouble) actual);
      case 17:
        return OptionalIntSubject.d(metadata, (OptionalInt) actual);
      case 18:
        return OptionalLongSubject.d(metadata, (OptionalLong) actual);
      case 19:
        return OptionalSubject.d(metadata, (java.util.Optional<?>) actual);
      case 20:
        return PathSubject.d(metadata, (Path) actual);
      case 21:
        return PrimitiveBooleanArraySubject.d(metadata, (boolean[]) actual);
      case 22:
        return PrimitiveByteArraySubject.d(metadata, (byte[]) actual);
      case 23:
        return PrimitiveCharArraySubject.d(metadata, (char[]) actual);
      case 24:
        return PrimitiveDoubleArraySubject.e(metadata, (double[]) actual);
      case 25:
        return PrimitiveFloatArraySubject.e(metadata, (float[]) actual);
      case 26:
        return PrimitiveIntArraySubject.d(metadata, (int[]) actual);
      case 27:
        return PrimitiveLongArraySubject.d(metadata, (long[]) actual);
      case 28:
        return PrimitiveShortArraySubject.d(metadata, (short[]) actual);
      // Every kind outside 0 to 28, including negative ones, lands here and is treated as a
      // stream.
      default:
        return StreamSubject.e(metadata, (Stream<?>) actual);
    }
  }
}
