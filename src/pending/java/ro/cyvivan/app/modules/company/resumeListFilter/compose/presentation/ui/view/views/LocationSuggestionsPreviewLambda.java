/*
 * Renders DefaultLocationSuggestions for a preview and passes it a callback kept in the
 * composition's remembered slot, so the same callback instance survives recomposition. The
 * changed-mask skip and the paired trace calls follow the same rules as in the plus icon lambda.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction;

public final class LocationSuggestionsPreviewLambda implements Function2 {
    public static final LocationSuggestionsPreviewLambda INSTANCE = new LocationSuggestionsPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && p0.getSkipping()) {
            p0.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-839170106, changed, -1, "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views.ComposableSingletons$DefaultLocationSuggestionsKt.lambda$-839170106.<anonymous> (DefaultLocationSuggestions.kt:73)");
            }
            // The replace group scopes the remembered slot, and endReplaceGroup has to follow once
            // the value is read, or the composer's group nesting is left unbalanced.
            p0.startReplaceGroup(1849434622);
            Object it = p0.rememberedValue();
            // The Empty marker appears only on the first composition; only then is a
            // ScreenFunction built and stored, and later passes reuse it.
            if (it == Composer.Companion.getEmpty()) {
                it = new ScreenFunction(18);
                p0.updateRememberedValue(it);
            }
            Function1 function1 = (Function1) it;
            p0.endReplaceGroup();
            // The callback is handed over as a plain Function1, so DefaultLocationSuggestions
            // receives the same remembered object on each pass.
            DefaultLocationSuggestionsKt.DefaultLocationSuggestions(function1, p0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
