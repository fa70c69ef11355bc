/*
 * Composable body, shared through INSTANCE, that draws the default Videocam icon tinted with the
 * custom palette's secondary color. Apart from the vector and the color, it matches the star icon
 * body.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class ResumeSearchVideoIconLambda implements Function2 {
    public static final ResumeSearchVideoIconLambda INSTANCE = new ResumeSearchVideoIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask decide skipping. A mask of 2 gives 2 & 3 = 2 and
        // skips while the composer is skipping; a mask of 0 gives 0 and runs the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace key 1658040576 matches the key that videoIconLambda is created with.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1658040576, intValue, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ResumeSearchTopBarKt.lambda$1658040576.<anonymous> (ResumeSearchTopBar.kt:150)");
            }
            // The icon vector and tint are resolved on each run of the body; nothing is
            // remembered.
            IconKt.Icon_ww6aTOc(VideocamKt.getVideocam(Icons.INSTANCE.getDefault()), "", null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getSecondary_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
