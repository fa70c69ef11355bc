/*
 * Renders LocationSearchScreen with sample values for inspection. It passes no places client, no
 * location, no query, no selected place and no action callback, a radius of 0, and a UI state with
 * both the radius control and the suggestion list shown. It is stateless and exposed as one shared
 * instance.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.state.LocationSearchUiState;

public final class LocationSearchPreviewLambda implements Function2 {
    public static final LocationSearchPreviewLambda INSTANCE = new LocationSearchPreviewLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(304824568, changed, -1,
                        "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen.ComposableSingletons$LocationSearchScreenKt.lambda$304824568.<anonymous> (LocationSearchScreen.kt:282)");
            }
            // Both flags are true so that both optional parts of the screen appear in one
            // rendering.
            LocationSearchScreenKt.LocationSearchScreen(Modifier.Companion, null, null,
                    new LocationSearchUiState(true, true),
                    null, 0, null, null, composer, 438, 240);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
