/*
 * Draws a filled microphone icon with no content description, tinted with the palette's
 * onSurfaceMedium colour for the current MaterialTheme. A single shared instance acts as a
 * composable body taking a Composer and a change mask. It skips drawing when the mask's low two
 * bits are 2 and the composer permits skipping. Otherwise it emits the icon, wrapped in trace
 * start and end calls while a trace is in progress.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class JobVideoInterviewMicIcon implements Function2 {
    public static final JobVideoInterviewMicIcon instance = new JobVideoInterviewMicIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // For example, masks 2 and 6 both satisfy changed & 3 == 2 and may skip. Mask 0 never does
        // and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2051087606, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobVideoInterviewScreenKt.lambda$2051087606.<anonymous> (JobVideoInterviewScreen.kt:86)");
            }
            // The colour comes from the custom palette extension on MaterialTheme and is resolved
            // on each call, not stored in the singleton.
            IconKt.Icon_ww6aTOc(MicKt.getMic(Icons.Filled.INSTANCE), null, null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceMedium_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
