/*
 * Provider wrapper that calls its delegate at most once and returns the stored result on every
 * later get. The volatile field b starts at the sentinel c, and a is cleared once b is set. Static
 * a returns any dagger.a unchanged and wraps anything else. Static b never wraps an existing c a
 * second time.
 */
package dagger.internal;

import java.util.Objects;

public final class c implements i, dagger.a {
    public static final Object c = new Object();
    public volatile Object b = dagger.internal.c.c;
    public volatile i a;

    public c(i provider) {
        this.a = provider;
    }

    public static dagger.a a(i provider) {
        if (provider instanceof dagger.a) {
            return (dagger.a) provider;
        }
        return new c(Objects.requireNonNull(provider));
    }

    public static i b(i provider) {
        Objects.requireNonNull(provider);
        if (provider instanceof c) {
            return provider;
        }
        return new c(provider);
    }

    // Double-checked locking: the delegate is invoked once and then released.
    @Override
    public final Object get() {
        Object cached = this.b;
        Object uninitialized = c;
        if (cached == uninitialized) {
            Object result;
            synchronized (this) {
                result = this.b;
                if (result == uninitialized) {
                    result = this.a.get();
                    // A reentrant call from the delegate on the same thread may already have
                    // stored a value, and a differing result is rejected rather than replaced.
                    Object current = this.b;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.b = result;
                    // Dropping the delegate lets it be collected, and the sentinel check keeps it
                    // from being called again.
                    this.a = null;
                }
            }
            return result;
        }
        return cached;
    }
}
