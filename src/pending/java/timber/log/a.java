/*
 * Keeps a shared TimberLog built with the argument 9 and a volatile TimberLog array that starts
 * empty. The static method returns that array's current length.
 */
package timber.log;

import java.util.ArrayList;

import org.hamcrest.TimberLog;

public abstract class a {
    public static final TimberLog a = new TimberLog(9);
    public static volatile TimberLog[] b;

    static {
        new ArrayList<>();
        b = new TimberLog[0];
    }

    public static final int a() {
        a.getClass();
        return b.length;
    }
}
