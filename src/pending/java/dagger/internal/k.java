/*
 * Provider of an unmodifiable set assembled from single-element providers in a and collection
 * providers in b. get first calls every collection provider and adds their sizes to the count of
 * a. It then sizes the HashSet from that total, adds each single element, and finally adds each
 * collection's elements.
 */
package dagger.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class k implements i {
    public static final int c;
    public final List a;
    public final List b;

    static {
        c = 0;
        e.a(Collections.EMPTY_SET);
    }

    public k(List providers, List collectionProviders) {
        this.a = providers;
        this.b = collectionProviders;
    }

    @Override
    public final Object get() {
        List providers = this.a;
        int size = providers.size();
        List collectionProviders;
        ArrayList collections = new ArrayList<>((collectionProviders = this.b).size());
        int collectionProviderCount = collectionProviders.size();
        int index = 0;
        for (int position = 0; position < collectionProviderCount; position++) {
            // Collection providers run before any single-element provider, and each runs only
            // once, because its collection is kept for the second pass.
            Collection collection = (Collection) ((i) collectionProviders.get(position)).get();
            size += collection.size();
            collections.add(collection);
        }
        // Capacity large enough to hold size elements without rehashing
        HashSet set = new HashSet<>(size = size < 3 ? size + 1
                : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
        int providerCount = providers.size();
        for (int position = 0; position < providerCount; position++) {
            Object element = ((i) providers.get(position)).get();
            // A null element throws NullPointerException, whether it comes from a single provider
            // or from inside a collection. Duplicates collapse to one entry by equals.
            Objects.requireNonNull(element);
            set.add(element);
        }
        int collectionCount = collections.size();
        for (; index < collectionCount; index++) {
            for (Object element : (Collection) collections.get(index)) {
                Objects.requireNonNull(element);
                set.add(element);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
