/*
 * Stores the first result of a wrapped provider and then clears the delegate. Factory a converts
 * its argument with Providers.asDaggerProvider and returns it unchanged if it is already an l or a
 * c. Otherwise it wraps it with b set to the sentinel c.
 */
package dagger.internal;

public final class l implements i {
    public static final Object c = new Object();
    public volatile i a;
    public volatile Object b;

    public static i a(d factory) {
        i provider = Providers.asDaggerProvider(factory);
        if (!(provider instanceof l)) {
            if (provider instanceof c) {
                return provider;
            }
            l single = new l();
            single.b = c;
            single.a = provider;
            return single;
        }
        return provider;
    }

    // Unsynchronized: the delegate may be invoked more than once under concurrent access.
    @Override
    public final Object get() {
        Object value = this.b;
        if (value == c) {
            javax.inject.a provider = this.a;
            // A null delegate while b still looked like the sentinel means another thread has
            // finished. That thread wrote b before clearing a, so rereading b returns its value.
            if (provider == null) {
                return this.b;
            }
            value = provider.get();
            this.b = value;
            this.a = null;
        }
        return value;
    }
}
