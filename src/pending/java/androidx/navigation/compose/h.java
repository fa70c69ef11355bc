/*
 * Captures every argument of a NavHost-style composable call so it can be rerun as a two-argument
 * lambda taking a Composer and an int changed mask. The constructor that is used fixes the
 * variant. The first stores startDestination in s and route in c, then calls NavHostKt.g later;
 * the second swaps those two fields and calls NavHostKt.h. invoke() unboxes the Integer argument
 * and forwards all fifteen captured values plus the composer to the helper.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class h implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final NavHostController b;
    public final Object s;
    public final Modifier d;
    public final Alignment e;
    public final KClass c;
    public final Map f;
    public final Function1 g;
    public final Function1 i;
    public final Function1 j;
    public final Function1 m;
    public final Function1 n;
    public final Function1 o;
    /**
     * p, q and r hold the changed, changed1 and defaultFlags values given at construction and are
     * passed through untouched; they are separate from the changed mask that invoke() receives.
     */
    public final int p;
    public final int q;
    public final int r;

    public h(NavHostController navController, Object startDestination, Modifier modifier, Alignment contentAlignment, KClass route, Map typeMap, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 contentTransform, int changed, int changed1, int defaultFlags) {
        this.a = 0;
        this.b = navController;
        this.s = startDestination;
        this.d = modifier;
        this.e = contentAlignment;
        this.c = route;
        this.f = typeMap;
        this.g = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.m = popExitTransition;
        this.n = sizeTransform;
        this.o = contentTransform;
        this.p = changed;
        this.q = changed1;
        this.r = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The second argument must be a boxed Integer; null throws on unboxing and any
                // other type throws on the cast.
                int changed = ((Integer) changedArg).intValue();
                return NavHostKt.g(this.b, this.s, this.d, this.e, this.c, this.f, this.g, this.i, this.j, this.m, this.n, this.o, this.p, this.q, this.r, composer, changed);
            }
            // Only the second constructor sets the variant to 1, so this branch runs only for
            // instances built by it.
            default: {
                // The second constructor assigned s from its KClass route parameter, so this cast
                // holds for every variant 1 instance.
                KClass route = (KClass) this.s;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // c goes second and route fifth, so the helper receives the values in the same
                // order as the second constructor's parameters.
                return NavHostKt.h(this.b, this.c, this.d, this.e, route, this.f, this.g, this.i, this.j, this.m, this.n, this.o, this.p, this.q, this.r, composer, changed);
            }
        }
    }

    public h(NavHostController navController, KClass startDestination, Modifier modifier, Alignment contentAlignment, KClass route, Map typeMap, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 contentTransform, int changed, int changed1, int defaultFlags) {
        this.a = 1;
        this.b = navController;
        this.c = startDestination;
        this.d = modifier;
        this.e = contentAlignment;
        this.s = route;
        this.f = typeMap;
        this.g = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.m = popExitTransition;
        this.n = sizeTransform;
        this.o = contentTransform;
        this.p = changed;
        this.q = changed1;
        this.r = defaultFlags;
    }
}
