/*
 * Renders a filter label as Text in one of two modes, chosen by mude at construction. Mode 0 shows
 * a FilterByOption's label resource at the normal font size. Any other value shows a
 * JobApplicationStatsItem's label followed by its application count in parentheses. Both modes use
 * the color given to the constructor and the same skip check on the flags.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.FontSizes;
import ro.cyvivan.app.entity.FilterByOption;
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem;

public final class FilterLabelText implements Function2 {
    /**
     * Selects the branch in invoke. It must agree with the type of source, since each branch casts
     * source to a different class and a mismatch throws ClassCastException.
     */
    public final int mude;
    public final long color;

    public final Object source;

    /**
     * The arguments are taken in the order source, color, mode.
     */
    public FilterLabelText(Object obj, long j2, int i2) {
        this.mude = i2;
        this.source = obj;

        this.color = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mude) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1741042024, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.MyJobsSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyJobsSearchTopBar.kt:169)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(((FilterByOption) this.source).getLabelResource(), composer, 0), null, this.color, null, FontSizes.INSTANCE.getNormal_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }

                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();

                // This cast runs before the skip check, so a source of the wrong type fails even
                // on a pass that would have been skipped.
                JobApplicationStatsItem jobApplicationStatsItem = (JobApplicationStatsItem) this.source;

                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(901986365, intValue, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResumeSearchTopBar.kt:182)");
                    }
                    String label = jobApplicationStatsItem.getLabel();
                    // A null label is replaced so the text does not read "null". For example,
                    // label Applied with 3 applications gives "Applied (3)".
                    if (label == null) {
                        label = "";
                    }
                    // Unlike mode 0, this call passes 0L in the font size slot instead of
                    // FontSizes normal.
                    TextKt.Text_Nvy7gAk(label + " (" + jobApplicationStatsItem.getNrApplications() + ")", null, this.color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262138);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
