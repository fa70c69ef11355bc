/*
 * Composable body, shared through INSTANCE, that draws the default StarBorder icon tinted with the
 * custom palette's onSurfaceStrong color. It receives the composer and changed mask as untyped
 * arguments and casts them before use.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarBorderKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class ResumeSearchStarIconLambda implements Function2 {
    public static final ResumeSearchStarIconLambda INSTANCE = new ResumeSearchStarIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the changed mask's low two bits are 2 and the composer is skipping. A mask of
        // 2 skips; a mask of 3 gives 3 & 3 = 3, so the body runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(143816590, intValue, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ResumeSearchTopBarKt.lambda$143816590.<anonymous> (ResumeSearchTopBar.kt:165)");
            }
            // The icon vector and its tint are both resolved on every run of the body; nothing is
            // cached here.
            IconKt.Icon_ww6aTOc(StarBorderKt.getStarBorder(Icons.INSTANCE.getDefault()), "", null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceStrong_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
