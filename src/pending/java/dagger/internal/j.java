/*
 * Adapter that exposes a javax.inject.a as an i and forwards get on every call without caching.
 */
package dagger.internal;

public final class j implements i {
    public final javax.inject.a a;

    public j(javax.inject.a provider) {
        this.a = provider;
    }

    @Override
    public final Object get() {
        return this.a.get();
    }
}
