/*
 * Restarts one of two shimmer list placeholders with the modifier, int, list state and default
 * mask it captured, choosing the job list shimmer for variant 0 and the resume list shimmer for
 * any other value.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeListContentKt;

public final class LazyListComposableUpdater implements Function2 {
    // Selects which composable is recomposed
    public final int variant;
    /**
     * Flags from the original call; invoke sets their lowest bit and passes them through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through unchanged as the final argument on each restart.
     */
    public final int defaults;
    public final int index;
    public final Modifier modifier;
    public final LazyListState state;

    /**
     * Constructor order differs from field order: the int after modifier is index, then come
     * state, changed, defaults and finally the variant.
     */
    public LazyListComposableUpdater(Modifier modifier, int i, LazyListState lazyListState, int i2, int i3, int i4) {
        this.variant = i4;
        this.modifier = modifier;
        this.index = i;
        this.state = lazyListState;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    // Both branches read only the composer; the second invoke argument is unused.
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ShimmerJobListContentKt.ShimmerJobListContent(this.modifier, this.index, this.state, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ShimmerResumeListContentKt.ShimmerResumeListContent(this.modifier, this.index, this.state, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
