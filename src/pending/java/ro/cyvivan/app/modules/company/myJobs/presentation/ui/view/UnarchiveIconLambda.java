/*
 * Draws the unarchive action icon for a job card. The singleton body emits a filled Unarchive
 * icon, 24 dp square and tinted with the theme's onSurfaceLight custom color, or skips its group
 * when the flags and the composer allow it.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.UnarchiveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class UnarchiveIconLambda implements Function2 {
    public static final UnarchiveIconLambda INSTANCE = new UnarchiveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping needs both conditions: the low two bits equal 2 and the composer reports
        // skipping. Flags 1 (1 & 3 = 1) therefore draws the icon.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1747192156, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$CompanyJobCardKt.lambda$-1747192156.<anonymous> (CompanyJobCard.kt:462)");
            }
            // Unlike the edit, view and archive icons, the content description here is a literal
            // string rather than a string resource, so no resource is read on this pass.
            IconKt.Icon_ww6aTOc(UnarchiveKt.getUnarchive(Icons.INSTANCE.getDefault()), "", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceLight_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
