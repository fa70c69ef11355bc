package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only the shell part's case (9, BaseScreen's toolbar back arrow) is written here for now; the
 * whole first-commit file waits in src/pending/java (same path) and replaces this one when it
 * compiles. b is the only captured value.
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
            case 9:
                this.b.invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("variant " + this.a + " is not in the build");
        }
    }
}
