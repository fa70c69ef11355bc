/*
 * Draws the filled microphone icon as a stateless composable function that takes a Composer and
 * change flags, exposed through a single static instance. If no input changed and the composer may
 * skip, it moves to the group end; otherwise it draws the icon, with trace start and end calls
 * made only while tracing runs.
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

public final class TextMicIcon implements Function2 {
    public static final TextMicIcon INSTANCE = new TextMicIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits equal 2 only for unchanged inputs, and skipping then retains the
        // earlier output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2019676317, intValue, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobTextInterviewScreenKt.lambda$2019676317.<anonymous> (JobTextInterviewScreen.kt:84)");
            }
            // A null content description leaves the icon without an accessibility label. The tint
            // is the custom palette's medium on-surface color, read from the current
            // MaterialTheme.
            IconKt.Icon_ww6aTOc(MicKt.getMic(Icons.Filled.INSTANCE), null, null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceMedium_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
