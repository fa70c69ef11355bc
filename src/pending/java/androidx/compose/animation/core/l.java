package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared one-argument lambda wrapping a captured function; the id in {@code a} selects which body runs. */
public final class l implements Function1 {
    public final int a;
    public final Function b;

    /**
     * Id 0 requires a Function2 and every other id a Function1. The wider field type lets one
     * class hold either.
     */
    public l(Function function, int lambdaId) {
        this.a = lambdaId;
        this.b = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.j((Function2) this.b, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.g((Function1) this.b, (Long) obj);
        }
    }
}
