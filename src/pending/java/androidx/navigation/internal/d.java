package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.h;

import ro.cyvivan.app.components.compose.navigation.BottomNavigationBarKt;
import ro.cyvivan.app.components.compose.view.custom.CustomToolbarKt;

/**
 * b is the only captured value. Most variants just run it and return Unit, while a few hand it to
 * a helper that produces the result.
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
                return NavControllerImpl.h(this.b);
            case 1: {
                // b runs again on every invoke(), so each call builds a new wrapper around a
                // freshly produced h. The result must be an okhttp3.h, or the cast fails.
                h created = (h) this.b.invoke();
                return new coil3.network.okhttp.internal.b(created);
            }
            case 2:
                return BottomNavigationBarKt.invokeOptionAction(this.b);
            case 3:
                return CustomToolbarKt.invokeAction(this.b);
            // Variants 4–7 and 9 onward behave identically: run b, discard its result and return
            // Unit.
            case 4:
                this.b.invoke();
                return Unit.INSTANCE;
            case 5:
                this.b.invoke();
                return Unit.INSTANCE;
            case 6:
                this.b.invoke();
                return Unit.INSTANCE;
            case 7:
                this.b.invoke();
                return Unit.INSTANCE;
            case 8: {
                Function0 action = this.b;
                // Only variant 8 tolerates a null b. Every other variant that calls b directly
                // throws NullPointerException when it is null.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9:
                this.b.invoke();
                return Unit.INSTANCE;
            case 10:
                this.b.invoke();
                return Unit.INSTANCE;
            case 11:
                this.b.invoke();
                return Unit.INSTANCE;
            case 12:
                this.b.invoke();
                return Unit.INSTANCE;
            case 13:
                this.b.invoke();
                return Unit.INSTANCE;
            case 14:
                this.b.invoke();
                return Unit.INSTANCE;
            case 15:
                this.b.invoke();
                return Unit.INSTANCE;
            case 16:
                this.b.invoke();
                return Unit.INSTANCE;
            case 17:
                this.b.invoke();
                return Unit.INSTANCE;
            case 18:
                this.b.invoke();
                return Unit.INSTANCE;
            case 19:
                this.b.invoke();
                return Unit.INSTANCE;
            // This also covers values above 19 and negative values.
            default:
                this.b.invoke();
                return Unit.INSTANCE;
        }
    }
}
