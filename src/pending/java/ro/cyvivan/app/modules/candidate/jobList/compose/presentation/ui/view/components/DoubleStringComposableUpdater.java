/*
 * Re-runs an info row composable that takes two strings and a nullable Double when Compose
 * restarts its scope. Variant 0 picks the bulk-apply card's row and any other value picks the
 * JobCardViews row. The captured arguments are replayed unchanged, and the stored changed flags
 * get their lowest bit set before being passed on.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.JobCardViews;

public final class DoubleStringComposableUpdater implements Function2 {
    // Selects which composable is recomposed
    public final int variant;
    public final int changed;
    public final String first;
    public final String second;
    public final Double value;

    public DoubleStringComposableUpdater(String str, String str2, Double d, int i, int i2) {
        this.variant = i2;
        this.first = str;
        this.second = str2;
        this.value = d;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Only the composer is used; the second invoke argument is ignored in both
                // branches.
                BulkApplyJobCardKt.InfoRowWithValue(this.first, this.second, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                JobCardViews.InfoRowWithValue(this.first, this.second, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
