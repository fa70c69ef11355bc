/*
 * Replays a two-string info row when its Compose scope restarts. Variant 0 uses the bulk-apply
 * card's InfoRow and any other value uses JobCardViews.InfoRow. Each receives the captured strings
 * and the stored flags with the lowest bit set.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.JobCardViews;

public final class StringPairComposableUpdater implements Function2 {
    // Selects which composable is recomposed
    public final int variant;
    public final int changed;
    public final String first;
    public final String second;

    /**
     * The two ints arrive as changed flags first and variant second; mixing them up would send the
     * flags through the switch.
     */
    public StringPairComposableUpdater(String str, String str2, int i, int i2) {
        this.variant = i2;
        this.first = str;
        this.second = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                BulkApplyJobCardKt.InfoRow(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                JobCardViews.InfoRow(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
