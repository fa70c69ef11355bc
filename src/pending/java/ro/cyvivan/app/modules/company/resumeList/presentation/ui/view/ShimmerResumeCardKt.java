/*
 * Draws a white Material card with a fixed elevation and padding around it; the card's content
 * comes from ShimmerResumeCardLambdas.cardContent. The function follows the Compose restart-group
 * protocol: it opens a restart group, works out the changed state of the modifier, skips when
 * nothing changed, and fills in the default modifier only when it does not skip. It ends the group
 * and, when a scope is returned, registers on it an object built from its arguments.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import ro.cyvivan.app.components.compose.util.Dimensions;

public abstract class ShimmerResumeCardKt {
    public static final void ShimmerResumeCard(Modifier modifier, int i, Composer composer, int i2) {
        int i3;
        Modifier modifier2;
        Composer startRestartGroup = composer.startRestartGroup(1066922031);
        // Bit 1 of i2 marks the modifier as defaulted, and the changed mask gains 6. Otherwise, if
        // neither bit of 6 is set in i, changed(modifier) adds 4 when the modifier differs and 2
        // when it is equal.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = (true != startRestartGroup.changed(modifier2) ? 2 : 4) | i;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        // Example: ResumeListComposableLambda passes i = 0 and i2 = 1, so i3 = 6 and 6 & 3 = 2,
        // which skips the card whenever the composer is skipping.
        if ((i3 & 3) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((i2 & 1) != 0) {
                modifier2 = Modifier.Companion_2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1066922031, i3, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeCard (ShimmerResumeCard.kt:32)");
            }
            Dimensions dimensions = Dimensions.INSTANCE;
            Modifier padding_VpY3zN4 = PaddingKt.padding_VpY3zN4(modifier2, dimensions.getLargePadding_D9Ej5fM(), dimensions.getMediumPadding_D9Ej5fM());
            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            // The container color is fixed to white and the elevation to 2 dp; only the modifier
            // varies between calls.
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            int i4 = CardDefaults.$stable;
            CardKt.Card(padding_VpY3zN4, null, cardDefaults.cardColors_ro_MJ88(white_0d7_KjU, 0L, 0L, 0L, startRestartGroup, i4 << 12 | 6, 14), cardDefaults.cardElevation_aqJV_2Y(Dp.constructor_impl(2), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, startRestartGroup, i4 << 18 | 6, 62), null, ShimmerResumeCardLambdas.cardContent, startRestartGroup, 196608, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes the original i and i2 together with modifier2, which may by now be
            // Modifier.Companion rather than the caller's null.
            endRestartGroup.updateScope(new androidx.compose.foundation.text.a(i, i2, 10, modifier2));
        }
    }
}
