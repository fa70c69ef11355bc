package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * b is the only captured value. Variants 0 to 3 hand it to library code or to compiled lambda
 * entries of built composables (BottomNavigationBarKt.invokeOptionAction,
 * CustomToolbarKt.invokeAction) that their source form does not expose: they wait in
 * src/pending/java (same path). Every other variant runs b and returns Unit.
 */
public final class d implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Function0 b;

    public d(int variant, Function0 function) {
        this.a = variant;
        this.b = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
            case 1:
            case 2:
            case 3:
                throw new IllegalStateException("variant " + this.a + " is not in the build");
            case 8: {
                Function0 action = this.b;
                // Only variant 8 tolerates a null b. Every other variant that calls b directly
                // throws NullPointerException when it is null.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            // Variants 4-7 and 9 onward behave identically: run b, discard its result and return
            // Unit. This also covers values above 19 and negative values.
            default:
                this.b.invoke();
                return Unit.INSTANCE;
        }
    }
}
