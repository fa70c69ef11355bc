/*
 * One Function2 class serves two composable bodies, picked by the int stored at construction. Two
 * shared instances exist, built with 0 and 1, and invoke switches on that value to call either
 * ShimmerJobCard or ShimmerJobListContent. Each branch casts the Composer, reads the flag int,
 * skips when allowed, and wraps its single call in optional trace events keyed to the value it is
 * registered under.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShimmerLambda implements Function2 {
    public static final ShimmerLambda shimmerJobCardInstance = new ShimmerLambda(0);
    public static final ShimmerLambda shimmerJobListInstance = new ShimmerLambda(1);
    // 0 renders a shimmer job card, anything else a shimmer job list
    public final int switching_field;

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any value other than 0 takes the default branch, so an instance built with 2 would also
        // render the list content.
        switch (this.switching_field) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1669727600, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ComposableSingletons$ShimmerJobCardKt.lambda$1669727600.<anonymous> (ShimmerJobCard.kt:158)");
                        }
                        // Passes the incoming composer with null and 0 for the leading arguments
                        // and the constant 1 rather than the received flags.
                        ShimmerJobCardKt.ShimmerJobCard(null, 0, composer, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-624144826, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ComposableSingletons$ShimmerJobListContentKt.lambda$-624144826.<anonymous> (ShimmerJobListContent.kt:83)");
                        }
                        // Also ignores the received flags, passing 0 and 7 as the trailing ints
                        // after the composer.
                        ShimmerJobListContentKt.ShimmerJobListContent(null, 0, null, composer, 0, 7);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public ShimmerLambda(int switchingField) {
        this.switching_field = switchingField;
    }
}
