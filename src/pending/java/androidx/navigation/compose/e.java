/*
 * Binds one captured object into a one-argument lambda. Variant 0 pairs a captured Context with
 * the incoming Bundle for NavHostControllerKt__NavHostController_androidKt.b. Any other variant
 * treats the captured object as a Function1 and passes it, with the incoming
 * AnimatedContentTransitionScope, to NavHostKt.z.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public e(Object captured, int variant) {
        this.a = variant;
        this.b = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.a) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.b((Context) this.b, (Bundle) arg);
            default:
                return NavHostKt.z((Function1) this.b, (AnimatedContentTransitionScope) arg);
        }
    }
}
