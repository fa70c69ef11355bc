/*
 * Stateless two-argument lambda that casts its inputs to SaverScope and NavHostController and
 * returns NavHostControllerKt__NavHostController_androidKt.c applied to them.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

public final class d implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object controllerArg) {
        return NavHostControllerKt__NavHostController_androidKt.c((SaverScope) scopeArg, (NavHostController) controllerArg);
    }
}
