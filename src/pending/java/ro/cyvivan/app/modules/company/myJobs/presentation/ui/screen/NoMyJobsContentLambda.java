/*
 * Composable body that renders NoMyJobsContent with all three arguments null, wrapped in the
 * standard skip and trace guards.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoMyJobsContentLambda implements Function2 {
    public static final NoMyJobsContentLambda INSTANCE = new NoMyJobsContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits equal 2, the inputs are reported unchanged. If the composer also
        // allows skipping, the body is not run again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1927357044, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ComposableSingletons$NoMyJobsContentKt.lambda$1927357044.<anonymous> (NoMyJobsContent.kt:75)");
            }
            // The trailing 0 passes no changed flags, so the callee compares its inputs itself.
            NoMyJobsContentKt.NoMyJobsContent(null, null, null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
