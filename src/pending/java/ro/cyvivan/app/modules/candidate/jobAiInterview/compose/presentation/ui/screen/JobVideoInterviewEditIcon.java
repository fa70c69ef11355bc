/*
 * Draws a filled edit icon with no content description. It is tinted with the onSurfaceMedium
 * colour from the app's custom palette, resolved against the current MaterialTheme. The class is a
 * stateless singleton used as a composable body taking a Composer and a change mask. When the
 * mask's low two bits equal 2 and the composer can skip, nothing is drawn. Otherwise the icon is
 * emitted between trace events that run only while tracing is active.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class JobVideoInterviewEditIcon implements Function2 {
    public static final JobVideoInterviewEditIcon instance = new JobVideoInterviewEditIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(693425389, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobVideoInterviewScreenKt.lambda$693425389.<anonymous> (JobVideoInterviewScreen.kt:93)");
            }
            // The tint is looked up through the composer on every pass, so it follows whatever
            // theme is in effect at this point in the tree. The null content description leaves
            // the icon without a spoken label.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.Filled.INSTANCE), null, null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceMedium_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
