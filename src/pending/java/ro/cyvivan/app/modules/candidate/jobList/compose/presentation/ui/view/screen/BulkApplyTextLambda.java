/*
 * Draws the bulk_apply_text_button string as white text at the theme's large font size, leaving
 * the other Text parameters null or zero, as a stateless singleton that BulkApplyScreenComposables
 * registers under the key also used in its trace call.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.theme.FontSizes;

public final class BulkApplyTextLambda implements Function2 {
    public static final BulkApplyTextLambda instance = new BulkApplyTextLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // The body is skipped only when the low two flag bits are 2 and the composer is skipping;
        // changed 2 gives 2 & 3 = 2 and may skip, while changed 3 gives 3 and always renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(581171110, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.ComposableSingletons$BulkApplyScreenKt.lambda$581171110.<anonymous> (BulkApplyScreen.kt:151)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.bulk_apply_text_button, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, FontSizes.INSTANCE.getLarge_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
