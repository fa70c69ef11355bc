/*
 * Re-invokes one of two composables with the arguments captured at the first call. The constructor
 * used fixes the kind: the Modifier one redraws companyJobCard, and the SheetState one redraws
 * activationInfoBottomSheet.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.MyJobCard;

public final class RecomposeMyJobCardLambda implements Function2 {
    public final int kind;
    // Modifier for the job card, SheetState for the activation info sheet
    public final Object modifierOrSheetState;
    public final MyJobCard card;
    /**
     * Holds a Function1 card callback in kind 0 and a Function0 sheet callback in kind 1; invoke
     * casts it back to match.
     */
    public final Function callback;
    /**
     * Flags from the original call. OR with 1 sets the low bit that marks the rerun as forced, and
     * updateChangedFlags adjusts the rest before the call.
     */
    public final int changed;

    public RecomposeMyJobCardLambda(Modifier modifier, MyJobCard myJobCard, Function1 function1, int changed) {
        this.kind = 0;
        this.modifierOrSheetState = modifier;
        this.card = myJobCard;
        this.callback = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changedArg from the caller is ignored, and the saved flags are used instead.
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.modifierOrSheetState;
                Function1 function1 = (Function1) this.callback;
                Composer composer = (Composer) composerArg;
                CompanyJobCardKt.companyJobCard(modifier, this.card, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                SheetState sheetState = (SheetState) this.modifierOrSheetState;
                ActivationInfoBottomSheetKt.activationInfoBottomSheet(this.card, sheetState, (Function0) this.callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1. The order of the card and state parameters differs from the first constructor.
     */
    public RecomposeMyJobCardLambda(MyJobCard myJobCard, SheetState sheetState, Function0 function0, int changed) {
        this.kind = 1;
        this.card = myJobCard;
        this.modifierOrSheetState = sheetState;
        this.callback = function0;
        this.changed = changed;
    }
}
