/*
 * Renders the content of a composable slot for one of several search screens, chosen by variant.
 * Variants 0, 1 and 2 draw a badged icon for the job search, my-jobs and resume search top bars,
 * and any other value draws a single line of text. The one int value serves both cases: it feeds
 * the badge content in the first three and is read as a string resource id in the last. Every
 * branch follows the same shape: skip when allowed, otherwise start a trace, draw, and end the
 * trace.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.BadgeCountContent;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.SearchTopBarLambdas;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchBadgeContent;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBarLambdas;

public final class SearchTopBarContent implements Function2 {
    // Selects which top bar (or suggestion list) this content belongs to
    public final int variant;
    /**
     * For variants 0 to 2 this is handed to the badge content object; for any other variant it
     * must name an existing string resource, since stringResource looks it up.
     */
    public final int value;

    /**
     * The parameters arrive as value first and variant second, the reverse of the field
     * declarations.
     */
    public SearchTopBarContent(int i, int i2) {
        this.variant = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Skipping depends on both the flags and the composer: with the low two bits
                    // equal to 2 and the composer skipping, the badge is not rebuilt and the
                    // previous output stays.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(18156378, intValue, -1,
                                    "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.JobSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JobSearchTopBar.kt:122)");
                        }
                        // rememberComposableLambda keeps one lambda object per key across
                        // recompositions and swaps in the new badge content each time, so a
                        // changed value shows up on the next pass. The icon slot is a shared
                        // lambda from JobSearchTopBarLambdas, and the null stands in the modifier
                        // position.
                        BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-2070507038, true,
                                new JobSearchBadgeContent(this.value), composer, 54), null,
                                (Function3) JobSearchTopBarLambdas.badgedIcon, composer, 390, 2);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(505656527, intValue, -1,
                                    "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.MyJobsSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyJobsSearchTopBar.kt:120)");
                        }
                        // Same shape as variant 0, but for the my-jobs top bar, with
                        // BadgeCountContent as the badge and SearchTopBarLambdas supplying the
                        // icon.
                        BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-1022157497, true,
                                new BadgeCountContent(this.value), composer, 54), null,
                                (Function3) SearchTopBarLambdas.badgedIcon, composer, 390, 2);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2082421073, intValue, -1,
                                    "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResumeSearchTopBar.kt:123)");
                        }
                        // Same shape again for the resume search bar, with
                        // ResumeSearchBadgeContent as the badge and the icon taken from
                        // ResumeSearchTopBarLambdas.
                        BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-1711621687, true,
                                new ResumeSearchBadgeContent(this.value), composer, 54), null,
                                (Function3) ResumeSearchTopBarLambdas.badgedIcon, composer, 390, 2);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Every variant outside 0 to 2, negatives included, falls here and is treated as a
            // text row rather than a badge.
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1927882221, intValue, -1,
                                    "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views.DefaultLocationSuggestions.<anonymous>.<anonymous>.<anonymous> (DefaultLocationSuggestions.kt:56)");
                        }
                        // Only the resolved string is supplied; the zero and null arguments fill
                        // the remaining Text parameters.
                        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(this.value, composer, 0), null, 0L,
                                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                                0, 262142);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
