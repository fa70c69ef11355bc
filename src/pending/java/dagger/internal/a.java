/*
 * Abstract provider base that keeps an unmodifiable, insertion-ordered view of the given map, so
 * later changes to that map show through the view.
 */
package dagger.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class a implements i {
    public final Map a;

    public a(LinkedHashMap map) {
        this.a = Collections.unmodifiableMap(map);
    }
}
