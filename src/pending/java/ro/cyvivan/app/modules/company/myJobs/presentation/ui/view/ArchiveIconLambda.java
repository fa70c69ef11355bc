/*
 * Draws the archive action icon for a job card. The singleton body is called by the Compose
 * runtime with a Composer and a flags int. It either emits one filled Archive icon, 24 dp square
 * and tinted with the theme's custom error color, or skips its group.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArchiveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class ArchiveIconLambda implements Function2 {
    public static final ArchiveIconLambda INSTANCE = new ArchiveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the low two bits of the flags equal 2 and the composer reports it
        // may skip. For example, flags 2 while skipping jumps to skipToGroupEnd, while flags 3 (3
        // & 3 = 3) draws the icon.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(526396507, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$CompanyJobCardKt.lambda$526396507.<anonymous> (CompanyJobCard.kt:441)");
            }
            // The content description comes from the archive string resource, so accessibility
            // services announce the action. The tint is looked up from the theme on each run
            // rather than fixed.
            IconKt.Icon_ww6aTOc(ArchiveKt.getArchive(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.my_jobs_card_actions_archive, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getError_0d7_KjU(), composer, 384, 0);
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
