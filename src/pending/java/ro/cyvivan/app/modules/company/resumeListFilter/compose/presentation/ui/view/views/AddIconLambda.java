/*
 * Draws a 16 dp filled plus icon with an empty content description, tinted with the theme's strong
 * on-surface color, as a composable body that takes the Composer and a changed mask.
 * ComposableSingletons wraps the shared INSTANCE under the same key, 215915530, that the trace
 * call uses.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class AddIconLambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every composition.
     */
    public static final AddIconLambda INSTANCE = new AddIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of the changed mask equal 2, no input has changed; if the composer
        // also allows skipping, the earlier output is kept and the icon is not emitted again.
        if ((changed & 3) == 2 && p0.getSkipping()) {
            p0.skipToGroupEnd();
        } else {
            // The trace calls come in pairs: a start only while tracing is active, matched by the
            // end below, which checks the same flag.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(215915530, changed, -1, "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views.ComposableSingletons$DefaultLocationSuggestionsKt.lambda$215915530.<anonymous> (DefaultLocationSuggestions.kt:48)");
            }
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16));
            // Icon takes the modifier built just above, so resizing the icon means changing the Dp
            // value there.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), "", modifier, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, p0, MaterialTheme.$stable).getOnSurfaceStrong_0d7_KjU(), p0, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
