package org.hamcrest;

import timber.log.Timber;

/**
 * The app's log calls under the shrinker's merged name (not Hamcrest): j/m/n/u are Timber's
 * d/i/e/w whose message arguments the shrinker dropped.
 */
public final class g {
    private g() {
    }

    public static void j(Object... args) {
        Timber.Forest.d((String) null, args);
    }

    public static void m(Object... args) {
        Timber.Forest.i((String) null, args);
    }

    public static void n(Object... args) {
        Timber.Forest.e((String) null, args);
    }

    public static void u(Object... args) {
        Timber.Forest.w((String) null, args);
    }
}
