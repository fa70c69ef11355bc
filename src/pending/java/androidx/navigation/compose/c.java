/*
 * Wraps one captured object as a no-argument lambda: variant 0 treats it as a Context for
 * NavHostControllerKt__NavHostController_androidKt.a, and any other variant treats it as a State
 * for NavHostKt.D.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public c(Object captured, int variant) {
        this.a = variant;
        this.b = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.a((Context) this.b);
            // Every variant other than 0 takes this branch, so 1 and 5 behave the same.
            default:
                return NavHostKt.D((State) this.b);
        }
    }
}
