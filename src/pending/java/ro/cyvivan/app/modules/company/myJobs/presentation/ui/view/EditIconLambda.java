/*
 * Draws the edit action icon for a job card. The singleton body is called with a Composer and a
 * flags int. It emits a filled Edit icon, 24 dp square, labelled by the edit-job string and tinted
 * with the theme's onSurfaceLight custom color, or it skips its group.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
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

public final class EditIconLambda implements Function2 {
    public static final EditIconLambda INSTANCE = new EditIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping happens only when the low two bits equal 2 and the composer allows it. For
        // example, flags 0 gives 0 & 3 = 0, so the icon is drawn even when the composer could
        // skip.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end sit behind the same check, so a trace section is opened only
            // while tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1372805632, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$CompanyJobCardKt.lambda$-1372805632.<anonymous> (CompanyJobCard.kt:398)");
            }
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.jobs_edit_job, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceLight_0d7_KjU(), composer, 384, 0);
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
