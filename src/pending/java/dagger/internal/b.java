/*
 * Provider whose delegate field a is assigned after construction. get throws IllegalStateException
 * while a is null, and afterwards forwards every call to it.
 */
package dagger.internal;

public final class b implements i {
    public i a;

    @Override
    public final Object get() {
        javax.inject.a delegate = this.a;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
