/*
 * Composable body that draws nothing. It skips the whole group when the change flags and the
 * composer allow it; otherwise it only opens and closes a trace event while tracing is active.
 * JobCardComposables wraps its single shared INSTANCE.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the low two bits of changed equal 2, no inputs changed, and skipping also needs the
        // composer to report that it is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1812007970, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.ComposableSingletons$JobCardKt.lambda$1812007970.<anonymous> (JobCard.kt:418)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
