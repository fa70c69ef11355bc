/*
 * Draws a 24 dp filled call icon, with its description taken from a string resource and its tint
 * from the secondary color of the app's custom palette. A single shared instance exists, and
 * TalentCardSingletons wraps it under the same key this body reports to tracing.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import kotlin.jvm.functions.Function2;

public final class CallIconLambda implements Function2 {
    public static final CallIconLambda instance = new CallIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed argument equal 2 and the composer allows skipping,
        // nothing is emitted and the composer jumps to the end of this group.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing events are recorded only while a trace is in progress, and each start is
            // matched by the end call after the icon is drawn.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1847483505, intValue, -1,
                        "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$TalentCardKt.lambda$1847483505.<anonymous> (TalentCard.kt:452)");
            }
            androidx.compose.ui.graphics.vector.ImageVector call = androidx.compose.material.icons.filled.CallKt.getCall(
                    androidx.compose.material.icons.Icons.Filled.INSTANCE);
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(
                    androidx.compose.ui.Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(24));
            String stringResource = androidx.compose.ui.res.StringResources_androidKt.stringResource(
                    ro.cyvivan.androidapp.R.string.cv_action_call_now, composer, 0);
            long secondaryColor = ro.cyvivan.app.components.compose.theme.ColorsPaletteKt.getCustomColors(
                    androidx.compose.material3.MaterialTheme.INSTANCE, composer,
                    androidx.compose.material3.MaterialTheme.$stable).getSecondary_0d7_KjU();
            androidx.compose.material3.IconKt.Icon_ww6aTOc(call, stringResource, modifier, secondaryColor,
                    composer, 384, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
