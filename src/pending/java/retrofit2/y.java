/*
 * Sets the request body from a non-null argument: converter f converts it, and the result is cast
 * to k0 and stored in requestBuilder.k. A null value, or an IOException during conversion, is
 * reported through s0.o or s0.p with method d and parameter index e.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.k0;

public final class y extends s0 {
  public final Method d;
  public final int e;
  public final l f;

  public y(Method method, int parameterIndex, l converter) {
    this.d = method;
    this.e = parameterIndex;
    this.f = converter;
  }

  @Override
  public void a(j0 requestBuilder, Object value) {
    if (value == null) {
      throw s0.o(d, e, "Body parameter value must not be null.");
    }
    k0 body;
    try {
      // Lets the compiler accept the IOException handler below.
      if (false) {
        throw (IOException) null;
      }
      body = (k0) f.convert(value);
    } catch (IOException ioException) {
      throw s0.p(d, ioException, e,
          androidx.compose.animation.b.o(value, "Unable to convert ", " to RequestBody"));
    }
    requestBuilder.k = body;
  }
}
