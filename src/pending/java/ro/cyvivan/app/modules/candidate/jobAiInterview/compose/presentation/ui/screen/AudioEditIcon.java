/*
 * Draws the filled edit icon as a stateless composable function that takes a Composer and change
 * flags, shared through one static instance. When no input has changed and the composer allows
 * skipping, it skips to the group end; otherwise it draws the icon between trace calls that run
 * only while tracing is active.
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

public final class AudioEditIcon implements Function2 {
    public static final AudioEditIcon INSTANCE = new AudioEditIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits equal 2 only when the inputs are unchanged, and skipping then keeps the
        // earlier output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(872461184, intValue, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobAudioInterviewScreenKt.lambda$872461184.<anonymous> (JobAudioInterviewScreen.kt:102)");
            }
            // A null content description gives the icon no accessibility label. The tint is the
            // medium on-surface color from the app's custom palette, read from the current
            // MaterialTheme.
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.Filled.INSTANCE), null, null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceMedium_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
