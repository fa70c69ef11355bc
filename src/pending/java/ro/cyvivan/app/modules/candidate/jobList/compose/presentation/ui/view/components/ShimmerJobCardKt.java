/*
 * Draws a placeholder job card: a white Card with 2 dp elevation, padded by the large horizontal
 * and medium vertical dimensions, whose content comes from a shared shimmer lambda. The function
 * opens a restart group, decides whether it can skip, and on exit registers an update callback
 * built from its original flags and modifier.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.components.compose.util.Dimensions;

public abstract class ShimmerJobCardKt {
    public static final void ShimmerJobCard(Modifier modifier, int i, Composer composer, int i2) {
        int i3;
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1501160919);
        // When the lowest bit of i2 is set, the modifier counts as omitted: its flag bits are
        // filled with 6 so no comparison happens, and it is replaced by Modifier.Companion below.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            int i6 = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | i;
            modifier2 = modifier;
            i3 = i6;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        // The body runs unless the low two bits equal 2, meaning the modifier was found unchanged,
        // and the composer also allows skipping.
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if ((i2 & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1501160919, i3, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ShimmerJobCard (ShimmerJobCard.kt:32)");
            }
            Dimensions dimensions = Dimensions.INSTANCE;
            Modifier modifierPadding = PaddingKt.padding_VpY3zN4(modifier2, dimensions.getLargePadding_D9Ej5fM(), dimensions.getMediumPadding_D9Ej5fM());
            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            long whiteBase = Color.Companion.getWhite_0d7_KjU();
            int i7 = CardDefaults.$stable;
            CardKt.Card(modifierPadding, null,
                    cardDefaults.cardColors_ro_MJ88(whiteBase, 0L, 0L, 0L, composerStartRestartGroup, (i7 << 12) | 6, 14),
                    cardDefaults.cardElevation_aqJV_2Y(Dp.constructor_impl(2), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerStartRestartGroup, (i7 << 18) | 6, 62),
                    null, (Function3) ShimmerJobCardLambdas.cardContent, composerStartRestartGroup, 196608, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // endRestartGroup can return null, in which case nothing is registered; the value passed
        // is modifier2, which is Modifier.Companion when the caller omitted the modifier.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new androidx.compose.foundation.text.a(i, i2, 8, modifier2));
        }
    }
}
