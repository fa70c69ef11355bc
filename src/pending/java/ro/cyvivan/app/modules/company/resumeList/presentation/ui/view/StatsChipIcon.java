/*
 * Draws a 20 dp filled star icon for one application statistics item, using the item's label as
 * the content description and a tint chosen by the caller. Both values are captured at
 * construction and read on every composition.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem;

public final class StatsChipIcon implements Function2 {
    public final JobApplicationStatsItem statsItem;
    /**
     * Color value packed as a long and passed unchanged to the icon as its tint.
     */
    public final long tint;

    public StatsChipIcon(JobApplicationStatsItem jobApplicationStatsItem, long tint) {
        this.statsItem = jobApplicationStatsItem;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of the changed argument equal 2 and the
        // composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(155238080, intValue, -1,
                        "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResumeSearchTopBar.kt:188)");
            }
            androidx.compose.ui.graphics.vector.ImageVector star = androidx.compose.material.icons.filled.StarKt.getStar(
                    androidx.compose.material.icons.Icons.Filled.INSTANCE);
            String label = this.statsItem.getLabel();
            // A missing label becomes an empty description, so the icon is still drawn; a stats
            // item without a label yields "".
            if (label == null) {
                label = "";
            }
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(
                    androidx.compose.ui.Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(20));
            androidx.compose.material3.IconKt.Icon_ww6aTOc(star, label, modifier, this.tint, composer, 384, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
