/*
 * Replays a composable that takes a modifier and two callbacks when its scope restarts: variant 0
 * re-runs BestieCard and any other value re-runs NoMyJobsContent. Both receive the same captured
 * modifier, callbacks and changed flags, with the lowest bit of the flags set.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.NoMyJobsContentKt;

public final class ModifiedComposableUpdater implements Function2 {
    // Selects which composable is recomposed
    public final int variant;
    public final int changed;
    public final Modifier modifier;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * The first Function0 becomes primaryAction and the second secondaryAction, and both are
     * handed to the callee in that order, so swapping them at the call site swaps the callbacks.
     */
    public ModifiedComposableUpdater(Modifier modifier, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                BestieCardKt.BestieCard(this.modifier, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                NoMyJobsContentKt.NoMyJobsContent(this.modifier, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
