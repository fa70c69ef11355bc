/*
 * Wraps another o0: h, d and close go straight to the delegate, while m returns b_2, built once in
 * the constructor from the delegate's m() and this wrapper.
 */
package retrofit2;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.o0;
import okio.f0;
import okio.m;

public final class u extends o0 {
  public final o0 a;
  public final f0 b_2;
  public IOException c;

  public u(o0 delegate) {
    this.a = delegate;
    this.b_2 =
        okio.b.c(
            new coil3.decode.b(this, delegate.m()));
  }

  @Override public a0 h() {
    return a.h();
  }

  @Override public long d() {
    return a.d();
  }

  @Override public m m() {
    return b_2;
  }

  @Override public void close() {
    a.close();
  }
}
