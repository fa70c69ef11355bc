/*
 * Draws the icon of one FilterByOption. The body takes the option's image vector, uses its label
 * resource as the content description, sizes the icon to 24 dp, and tints it with the color given
 * at construction.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.FilterByOption;

public final class FilterOptionIcon implements Function2 {
    /**
     * The color value, as a long, passed straight to Icon as its tint.
     */
    public final long tint;

    public final FilterByOption option;

    public FilterOptionIcon(FilterByOption filterByOption, long j2) {
        this.option = filterByOption;
        this.tint = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The icon is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping. Any other flags value, such as 0 or 3, draws it.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(286627803, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.MyJobsSearchTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyJobsSearchTopBar.kt:176)");
            }
            Modifier.Companion companion = Modifier.Companion_2;

            FilterByOption filterByOption = this.option;
            // The content description uses the same label resource that FilterLabelText mode 0
            // shows, so the icon and the text of one option carry the same string.
            IconKt.Icon_ww6aTOc(filterByOption.getImageVector(), StringResources_androidKt.stringResource(filterByOption.getLabelResource(), composer, 0), SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24)), this.tint, composer, 384, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }

        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
