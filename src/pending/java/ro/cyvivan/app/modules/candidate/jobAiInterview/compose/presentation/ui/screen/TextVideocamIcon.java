/*
 * Draws a filled videocam icon with no content description, tinted with the onSurfaceMedium colour
 * from the app's custom palette for the current MaterialTheme. The single shared instance serves
 * as a composable body taking a Composer and a change mask. It draws nothing when the mask's low
 * two bits equal 2 and the composer can skip. Otherwise it emits the icon inside trace events that
 * fire only while tracing is active.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class TextVideocamIcon implements Function2 {
    /**
     * The class holds no state, so this single object is enough for every caller.
     */
    public static final TextVideocamIcon instance = new TextVideocamIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2139628582, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobTextInterviewScreenKt.lambda$2139628582.<anonymous> (JobTextInterviewScreen.kt:77)");
            }
            // The tint is fetched through the composer on each pass, and the null description
            // leaves the icon without a spoken label.
            IconKt.Icon_ww6aTOc(VideocamKt.getVideocam(Icons.Filled.INSTANCE), null, null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceMedium_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
