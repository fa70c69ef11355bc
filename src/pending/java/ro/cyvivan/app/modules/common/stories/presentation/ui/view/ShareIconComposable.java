/*
 * Composable body, shared through one static instance, that draws a 28 dp share icon with the
 * description Share, tinted with the theme's dark grey custom color. When the flags' low two bits
 * equal 2 and the composer can skip, the group is skipped and the earlier output is kept.
 * Otherwise the icon is emitted, with trace calls only while tracing is in progress.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class ShareIconComposable implements Function2 {
    public final static ShareIconComposable instance = new ShareIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();

        // Both conditions must hold to skip; a composer that cannot skip always emits the icon
        // again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-544107868, changed, -1, "ro.cyvivan.app.modules.common.stories.presentation.ui.view.ComposableSingletons$UserVideoItemKt.lambda$-544107868.<anonymous> (UserVideoItem.kt:245)");
            }

            Modifier companion_2 = Modifier.Companion_2;
            float sizeValue = Dp.constructor_impl(28);
            // The tint is read from the custom palette of the current MaterialTheme during
            // composition, so it follows the theme active at this call site.
            long darkGrey_0d7_KjU = ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDarkGrey_0d7_KjU();
            IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.INSTANCE.getDefault()), "Share", SizeKt.size_3ABfNKs(companion_2, sizeValue), darkGrey_0d7_KjU, composer, 432, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
