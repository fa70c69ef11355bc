/*
 * Draws a 28 dp auto-mirrored back arrow labelled Back, tinted with the dark grey of the theme's
 * custom color palette; the body keeps no state, so one shared instance serves every call.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class ResumeVideoBackIconComposable implements Function2 {
    /**
     * Stateless, so this single instance is the one wrapped by ResumeVideoComposables.backIcon.
     */
    public static final ResumeVideoBackIconComposable INSTANCE = new ResumeVideoBackIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the composer allows it and the change flags' low two bits are 2, as
        // with flags 2 or 6.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-137042476, intValue, -1, "ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.ComposableSingletons$ResumeVideoItemKt.lambda$-137042476.<anonymous> (ResumeVideoItem.kt:127)");
            }
            // The tint comes from the current MaterialTheme through the composer, so it is read
            // inside composition on each run that is not skipped.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDarkGrey_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
