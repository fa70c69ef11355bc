/*
 * Draws the icon for one MyJobsOption inside a composable slot. The icon uses the option's image
 * vector, a content description read from its label string resource, a 24 dp size and the theme's
 * strong on-surface color. The option is fixed at construction, so each option needs its own
 * instance.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;
import ro.cyvivan.app.entity.MyJobsOption;

public final class MyJobsOptionIcon implements Function2 {
    public final MyJobsOption option;

    public MyJobsOptionIcon(MyJobsOption myJobsOption) {
        this.option = myJobsOption;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is redrawn and the composer jumps to the end of the group, keeping the previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is running, and the start and end calls
            // are paired within the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-840320923, intValue, -1,
                        "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.JobSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JobSearchTopBar.kt:174)");
            }
            MyJobsOption option = this.option;
            IconKt.Icon_ww6aTOc(option.getImageVector(),
                    StringResources_androidKt.stringResource(option.getLabelResource(), composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)),
                    ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable)
                            .getOnSurfaceStrong_0d7_KjU(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
