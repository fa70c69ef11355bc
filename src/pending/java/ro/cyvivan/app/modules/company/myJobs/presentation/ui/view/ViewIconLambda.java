/*
 * Draws the view action icon for a job card. The singleton body is called with a Composer and a
 * flags int. It emits a filled RemoveRedEye icon, 24 dp square, labelled by the view-action string
 * and tinted with the theme's onSurfaceLight custom color, or it skips its group.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RemoveRedEyeKt;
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

public final class ViewIconLambda implements Function2 {
    public static final ViewIconLambda INSTANCE = new ViewIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits equal 2 and the composer allows it. For
        // example, flags 3 gives 3 & 3 = 3, so the icon is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1960781769, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$CompanyJobCardKt.lambda$-1960781769.<anonymous> (CompanyJobCard.kt:419)");
            }
            // Both the label and the tint are read through the composer on each run, so they
            // follow the current resources and theme.
            IconKt.Icon_ww6aTOc(RemoveRedEyeKt.getRemoveRedEye(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.my_jobs_card_actions_view, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceLight_0d7_KjU(), composer, 384, 0);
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
