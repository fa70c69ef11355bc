/*
 * Provider that always returns the instance fixed at construction. Factory a rejects null with
 * NullPointerException, while the static b is built directly with null and so returns null from
 * get.
 */
package dagger.internal;

public final class e implements i, dagger.a {
    public static final e b = new e(null);
    public final Object a;

    public e(Object instance) {
        this.a = instance;
    }

    public static e a(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new e(instance);
    }

    @Override
    public final Object get() {
        return this.a;
    }
}
