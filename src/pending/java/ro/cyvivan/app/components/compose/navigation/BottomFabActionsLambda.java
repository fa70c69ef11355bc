/*
 * Casts its single argument to BottomFabActions and returns what
 * ComposableSingletons$BottomNavigationBarKt$1.ignoreFabAction returns for it.
 */
package ro.cyvivan.app.components.compose.navigation;

/**
 * Lambda forwarding a BottomFabActions value to ComposableSingletons$BottomNavigationBarKt$1.
 */
public final class BottomFabActionsLambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object obj) {
        // An argument of another type throws ClassCastException before the call.
        return ComposableSingletons$BottomNavigationBarKt$1.ignoreFabAction((BottomFabActions) obj);
    }
}
