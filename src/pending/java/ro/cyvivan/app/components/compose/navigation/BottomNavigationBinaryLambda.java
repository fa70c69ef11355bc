/*
 * Implements two one-argument callbacks from BottomNavigationBarKt in one class, each capturing
 * two values and a shared MutableState. Kind 0 treats the argument as a visibility flag, and kind
 * 1 treats it as a DisposableEffectScope. firstArg and secondArg are cast according to kind, so
 * the constructor arguments must match the kind or invoke throws ClassCastException.
 */
package ro.cyvivan.app.components.compose.navigation;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Merged one-argument lambdas from BottomNavigationBarKt that also capture two values and a MutableState.
 */
public final class BottomNavigationBinaryLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;

    /**
     * Typed as Object because their meaning depends on kind: a Boolean and a Function1 for kind 0,
     * and a ComponentActivity and a KClass for kind 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final MutableState state;

    public BottomNavigationBinaryLambda(Object firstArg, Object secondArg, MutableState state, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.state = state;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
                Boolean notificationEnabled = (Boolean) firstArg;
                Function1 onSheetVisibilityChanged = (Function1) secondArg;
                // Unboxing throws NullPointerException if arg is null.
                boolean visible = (boolean) arg;
                return BottomNavigationBarKt.onSheetVisibilityChanged(notificationEnabled, onSheetVisibilityChanged, state, visible);
            case 1:
            // Every kind other than 0 takes this branch.
            default:
                androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) firstArg;
                KClass<? extends Object> navDestinationClass = (KClass<? extends Object>) secondArg;
                DisposableEffectScope scope = (DisposableEffectScope) arg;
                return BottomNavigationBarKt.addLifecycleObserverEffect(activity, navDestinationClass, state, scope);
        }
    }
}
