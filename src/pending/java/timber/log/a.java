package timber.log;

import java.util.ArrayList;

import org.hamcrest.g;

public abstract class a {
    public static final g a = new g(9);
    public static volatile g[] b;

    static {
        new ArrayList<>();
        b = new g[0];
    }

    /**
     * Returns the length of b, which is 0 while only the static initializer has set it.
     */
    public static final int a() {
        a.getClass();
        return b.length;
    }
}
