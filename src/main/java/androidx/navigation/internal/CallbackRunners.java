package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * callback is the only captured value. Variants 0 to 3 hand it to library code or to compiled
 * lambda entries of built composables (BottomNavigationBarKt.invokeOptionAction,
 * CustomToolbarKt.invokeAction) that their source form does not expose: they wait in
 * src/pending/java (same path). Every other variant runs callback and returns Unit.
 */
public final class CallbackRunners implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Function0 callback;

    public CallbackRunners(int variant, Function0 function) {
        this.kind = variant;
        this.callback = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                throw new IllegalStateException("variant " + this.kind + " is not in the build");
            case 8: {
                Function0 action = this.callback;
                // Only variant 8 tolerates a null callback. Every other variant that calls callback
                // directly throws NullPointerException when it is null.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            // Variants 4-7 and 9 onward behave identically: run callback, discard its result and
            // return Unit. This also covers values above 19 and negative values.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
