/*
 * Holds two composable preview bodies for the activation info bottom sheet, picked by kind. Kind 0
 * only runs the skip and trace guards and draws nothing. Any other kind builds a sample job card
 * with activation info, an expanded sheet state whose callbacks are remembered across
 * recompositions, and a remembered Function0. It then calls activationInfoBottomSheet with them.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.ActivationInfo;
import ro.cyvivan.app.entity.openapi.MyJobCard;
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction;

public final class ActivationInfoPreviewLambda implements Function2 {
    public static final ActivationInfoPreviewLambda INSTANCE = new ActivationInfoPreviewLambda(0);
    public static final ActivationInfoPreviewLambda SAMPLE_SHEET = new ActivationInfoPreviewLambda(1);
    /**
     * 0 selects the empty preview; any other value runs the sample sheet branch.
     */
    public final int kind;

    public ActivationInfoPreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches share no state; each reads the composer and the flags from the
        // arguments itself.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // If the low bits of the changed flags are 2 and the composer allows skipping,
                // nothing needs redrawing, so the group is skipped.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-896239993, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$ActivationInfoBottomSheetKt.lambda$-896239993.<anonymous> (ActivationInfoBottomSheet.kt:47)");
                    }
                    // Kind 0 draws nothing between the start and end of the trace, so this preview
                    // is empty.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2112434093, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$ActivationInfoBottomSheetKt.lambda$2112434093.<anonymous> (ActivationInfoBottomSheet.kt:119)");
                    }
                    // Sample card with fixed text and activation info values, used only to fill
                    // the sheet in this preview.
                    MyJobCard card = new MyJobCard(51927253, "Sef Sector Logistica, Sef Sector Bucatarii VITAN", "ef-sector-logistica-sef-sector-bucatarii-vitan", null, null, null, 0, 0, 0, 0, 0, 0, 0, false, new ActivationInfo("Plus", CollectionsKt.listOf("External applications", "30 days, Full access to applicants\u2019 contacts", "Reactivation", "Own application system"), "active", "30.11.2025", "01.10.2025 - 31.10.2025"), null, null, null, null, null, 1032184, null);
                    // The sheet starts expanded, so the preview shows its content without a drag.
                    SheetValue initialValue = SheetValue.Expanded;
                    // Each remember follows one pattern: read the slot, and only if it is empty
                    // build the value and store it. Recompositions therefore reuse the same lambda
                    // objects.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot that was never filled, so the
                    // ProviderFunction is created only on the first composition.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ProviderFunction(15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 positionalThreshold = (Function0) rememberedValue;
                    Object rememberedValue2 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ProviderFunction(15);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 velocityThreshold = (Function0) rememberedValue2;
                    Object rememberedValue3 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ScreenFunction(3);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function1 confirmValueChange = (Function1) rememberedValue3;
                    composer.endReplaceGroup();
                    // SheetState is built fresh on every run of this branch; only its callbacks
                    // persist through remember.
                    SheetState sheetState = new SheetState(true, positionalThreshold, velocityThreshold, initialValue, confirmValueChange, true);
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Uses a different ProviderFunction kind from the threshold callbacks and
                        // is kept in its own replace group.
                        rememberedValue4 = new ProviderFunction(16);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    composer.endReplaceGroup();
                    // The fourth remembered value is passed as the sheet's Function0 callback.
                    ActivationInfoBottomSheetKt.activationInfoBottomSheet(card, sheetState, (Function0) rememberedValue4, composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
