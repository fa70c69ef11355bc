/*
 * Reports a fixed content type a and length b through h and d, while m always throws
 * IllegalStateException, since this object keeps no readable data.
 */
package retrofit2;

import okhttp3.a0;
import okhttp3.o0;
import okio.m;

public final class v extends o0 {
  public final a0 a;
  public final long b;

  public v(a0 contentType, long contentLength) {
    this.a = contentType;
    this.b = contentLength;
  }

  @Override
  public long d() {
    return b;
  }

  @Override
  public a0 h() {
    return a;
  }

  @Override
  public m m() {
    throw new IllegalStateException("Cannot read raw response body of a converted body.");
  }
}
