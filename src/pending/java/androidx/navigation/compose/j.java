/*
 * Binds a ComposeNavigator, an enter transition lambda, an exit transition lambda and a
 * MutableState into a one-argument lambda over an AnimatedContentTransitionScope. Variant 0 passes
 * them to NavHostKt.C and any other variant passes them to NavHostKt.b, both in the same order
 * with the scope last.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class j implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final ComposeNavigator b;
    public final Function1 c;
    public final Function1 d;
    /**
     * The constructor stores the MutableState reference directly, so this lambda and its creator
     * share one state object.
     */
    public final MutableState e;

    public j(ComposeNavigator navigator, Function1 enterTransition, Function1 exitTransition, MutableState state, int variant) {
        this.a = variant;
        this.b = navigator;
        this.c = enterTransition;
        this.d = exitTransition;
        this.e = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.a) {
            case 0: {
                MutableState state = this.e;
                AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) arg;
                return NavHostKt.C(this.b, this.c, this.d, state, scope);
            }
            default: {
                MutableState state = this.e;
                AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) arg;
                return NavHostKt.b(this.b, this.c, this.d, state, scope);
            }
        }
    }
}
