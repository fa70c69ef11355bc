/*
 * Captures the arguments of a NavHost-style composable that takes a ready NavGraph, so it can be
 * rerun as a two-argument lambda given a Composer and an int changed mask. The variant passed last
 * to the constructor picks the target: 0 calls NavHostKt.i, 1 calls NavHostKt.f, and any other
 * value calls NavHostKt.e. Each receives the same eleven captured values in constructor order,
 * followed by the composer and mask.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class i implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final NavHostController b;
    public final NavGraph c;
    public final Modifier d;
    public final Alignment e;
    public final Function1 f;
    public final Function1 g;
    public final Function1 i;
    public final Function1 j;
    public final Function1 m;
    public final int n;
    public final int o;

    /**
     * n and o come from changed and changed1 and are forwarded as captured, independent of the
     * mask that invoke() receives; the variant is kept only to choose the branch.
     */
    public i(NavHostController navController, NavGraph navGraph, Modifier modifier, Alignment contentAlignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, int changed, int changed1, int variant) {
        this.a = variant;
        this.b = navController;
        this.c = navGraph;
        this.d = modifier;
        this.e = contentAlignment;
        this.f = enterTransition;
        this.g = exitTransition;
        this.i = popEnterTransition;
        this.j = popExitTransition;
        this.m = sizeTransform;
        this.n = changed;
        this.o = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // A null or non-Integer second argument fails here before any helper runs.
                int changed = ((Integer) changedArg).intValue();
                return NavHostKt.i(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m, this.n, this.o, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return NavHostKt.f(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m, this.n, this.o, composer, changed);
            }
            // Variants 2 and above, and negative ones, all call NavHostKt.e.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return NavHostKt.e(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m, this.n, this.o, composer, changed);
            }
        }
    }
}
