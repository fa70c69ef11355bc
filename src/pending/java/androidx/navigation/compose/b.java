/*
 * Adapts a set of one-argument lambda bodies to Kotlin's Function1 by switching on the variant
 * fixed at construction. Variant 0 casts its argument to CreationExtras for
 * NavBackStackEntryProviderKt.a, and variant 7 casts to NavBackStackEntry for NavHostKt.c. Every
 * other value casts to AnimatedContentTransitionScope and forwards to a NavHostKt helper, whose
 * result is returned unchanged.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

public final class b implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * The variant is stored once and never changes, so one instance runs the same branch on every
     * call.
     */
    public b(int variant) {
        this.a = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // If the argument's type does not match the chosen variant, the cast throws
        // ClassCastException before any helper runs.
        switch (this.a) {
            case 0:
                return NavBackStackEntryProviderKt.a((CreationExtras) arg);
            case 1:
                return NavHostKt.t((AnimatedContentTransitionScope) arg);
            case 2:
                return NavHostKt.s((AnimatedContentTransitionScope) arg);
            case 3:
                return NavHostKt.q((AnimatedContentTransitionScope) arg);
            case 4:
                return NavHostKt.j((AnimatedContentTransitionScope) arg);
            case 5:
                return NavHostKt.y((AnimatedContentTransitionScope) arg);
            case 6:
                return NavHostKt.A((AnimatedContentTransitionScope) arg);
            case 7:
                return NavHostKt.c((NavBackStackEntry) arg);
            case 8:
                return NavHostKt.w((AnimatedContentTransitionScope) arg);
            case 9:
                return NavHostKt.k((AnimatedContentTransitionScope) arg);
            case 10:
                return NavHostKt.p((AnimatedContentTransitionScope) arg);
            case 11:
                return NavHostKt.a((AnimatedContentTransitionScope) arg);
            case 12:
                return NavHostKt.B((AnimatedContentTransitionScope) arg);
            // Any unlisted variant, such as 13 or -1, lands here and is treated as an
            // AnimatedContentTransitionScope callback.
            default:
                return NavHostKt.o((AnimatedContentTransitionScope) arg);
        }
    }
}
