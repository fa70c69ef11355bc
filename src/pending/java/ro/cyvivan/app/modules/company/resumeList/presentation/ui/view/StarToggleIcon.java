/*
 * Draws a 24 dp star icon, filled or outlined by the flag given at construction and tinted with
 * the primary color of the app's custom palette. The flag is fixed per instance, so showing the
 * other state needs a new instance.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import kotlin.jvm.functions.Function2;

public final class StarToggleIcon implements Function2 {
    public final boolean isFilled;

    public StarToggleIcon(boolean isFilled) {
        this.isFilled = isFilled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the whole body when the low two bits of the changed argument equal 2 and the
        // composer allows skipping, so the icon is not rebuilt.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-605437702, intValue, -1,
                        "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.TalentCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TalentCard.kt:412)");
            }
            androidx.compose.ui.graphics.vector.ImageVector vector;
            // The filled vector comes from Icons.Filled and the border vector from Icons.Default;
            // either way the size, description and tint below are the same.
            if (this.isFilled) {
                vector = androidx.compose.material.icons.filled.StarKt.getStar(
                        androidx.compose.material.icons.Icons.Filled.INSTANCE);
            } else {
                vector = androidx.compose.material.icons.filled.StarBorderKt.getStarBorder(
                        androidx.compose.material.icons.Icons.INSTANCE.getDefault());
            }
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(
                    androidx.compose.ui.Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(24));
            // The content description is read through the composer from a string resource, so it
            // follows the current resource configuration such as the locale.
            String stringResource = androidx.compose.ui.res.StringResources_androidKt.stringResource(
                    ro.cyvivan.androidapp.R.string.cv_action_call_now, composer, 0);
            long primaryColor = ro.cyvivan.app.components.compose.theme.ColorsPaletteKt.getCustomColors(
                    androidx.compose.material3.MaterialTheme.INSTANCE, composer,
                    androidx.compose.material3.MaterialTheme.$stable).getPrimary_0d7_KjU();
            androidx.compose.material3.IconKt.Icon_ww6aTOc(vector, stringResource, modifier, primaryColor,
                    composer, 384, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
