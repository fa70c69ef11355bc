/*
 * Draws the save label: a Material 3 Text showing the string resource named save, in white, at the
 * theme's large font size. The remaining text parameters are passed as null or zero. It is a
 * stateless singleton used as a composable body. It follows the same skip rule on the change mask
 * as the icon bodies and is bracketed by trace events only while tracing is active.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.FontSizes;

public final class JobTextInterviewSaveText implements Function2 {
    /**
     * The class has no fields, so this one shared object can serve every caller.
     */
    public static final JobTextInterviewSaveText instance = new JobTextInterviewSaveText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(787968538, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobTextInterviewScreenKt.lambda$787968538.<anonymous> (JobTextInterviewScreen.kt:180)");
            }
            // The string is resolved through the composer on each drawing pass rather than cached
            // in the object.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(ro.cyvivan.androidapp.R.string.save, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, FontSizes.INSTANCE.getLarge_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
