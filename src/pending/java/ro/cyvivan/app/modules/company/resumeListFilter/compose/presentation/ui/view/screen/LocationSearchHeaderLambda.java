/*
 * Draws a fixed header label: the header_menu_filter string resource as white text at the theme's
 * large font size, with all other text options left unset. It has no fields and no parameters of
 * its own, so one shared instance serves every caller. LocationSearchScreenComposables wraps it
 * under key -589887817, the same id used for its trace event.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.FontSizes;

public final class LocationSearchHeaderLambda implements Function2 {
    public static final LocationSearchHeaderLambda INSTANCE = new LocationSearchHeaderLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When nothing changed and skipping is allowed, the previous text is kept and no resource
        // lookup happens.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-589887817, changed, -1,
                        "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen.ComposableSingletons$LocationSearchScreenKt.lambda$-589887817.<anonymous> (LocationSearchScreen.kt:259)");
            }
            // The string is resolved on each composition, so it follows the current
            // configuration's locale.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(ro.cyvivan.androidapp.R.string.header_menu_filter,
                    composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, FontSizes.INSTANCE.getLarge_XSAIIZE(),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
