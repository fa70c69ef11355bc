/*
 * A function that, given a Composer, calls HowItWorksItem again with the step, text and
 * description it captured. This lets the same item be drawn again with identical arguments.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {
    public final int step;
    public final int text;
    public final int description;
    public final int changed;

    public ScreenRecomposeLambda(int step, int text, int description, int changed) {
        this.step = step;
        this.text = text;
        this.description = description;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 of the stored mask is forced on before the flags are updated, so a stored 6
        // becomes 7. The mask argument passed to invoke is not used.
        JobAudioInterviewScreenKt.HowItWorksItem(this.step, this.text, this.description, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
