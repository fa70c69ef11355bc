package org.hamcrest;

import timber.log.Timber;

/**
 * The app's log calls (not Hamcrest): d/i/e/w are Timber's, whose message arguments the shrinker
 * dropped.
 */
public final class TimberLog {
    private TimberLog() {
    }

    public static void d(Object... args) {
        Timber.Forest.d((String) null, args);
    }

    public static void i(Object... args) {
        Timber.Forest.i((String) null, args);
    }

    public static void e(Object... args) {
        Timber.Forest.e((String) null, args);
    }

    public static void w(Object... args) {
        Timber.Forest.w((String) null, args);
    }
}
