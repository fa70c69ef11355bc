/*
 * Provider of a map built by calling every provider in the wrapped map in insertion order, then
 * returning the results as an unmodifiable map with the same keys.
 */
package dagger.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class h extends a {
    public static final int b;

    static {
        b = 0;
        e.a(Collections.EMPTY_MAP);
    }

    public h(LinkedHashMap map) {
        super(map);
    }

    @Override
    public final Object get() {
        Map providers = this.a;
        int size = providers.size();
        // Capacity large enough to hold size entries without rehashing
        Map result = new LinkedHashMap<>(size = size < 3 ? size + 1
                : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
        for (Map.Entry entry : (Set<Map.Entry>) providers.entrySet()) {
            result.put(entry.getKey(), ((i) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(result);
    }
}
