package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.h;

import ro.cyvivan.app.components.compose.navigation.BottomNavigationBarKt;
import ro.cyvivan.app.components.compose.view.custom.CustomToolbarKt;

/**
 * callback is the only captured value. Most variants just run it and return Unit, while a few hand
 * it to a helper that produces the result.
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
                return NavControllerImpl.h(this.callback);
            case 1: {
                // callback runs again on every invoke(), so each call builds a new wrapper around a
                // freshly produced h. The result must be an okhttp3.h, or the cast fails.
                h created = (h) this.callback.invoke();
                return new coil3.network.okhttp.internal.b(created);
            }
            case 2:
                return BottomNavigationBarKt.invokeOptionAction(this.callback);
            case 3:
                return CustomToolbarKt.invokeAction(this.callback);
            // Variants 4–7 and 9 onward behave identically: run callback, discard its result and
            // return Unit.
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8: {
                Function0 action = this.callback;
                // Only variant 8 tolerates a null callback. Every other variant that calls callback
                // directly throws NullPointerException when it is null.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            // This also covers values above 19 and negative values.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
