/*
 * Captures every argument of one JobSearchTopBar call so the call can be replayed later as a
 * two-argument function of a Composer and a flag. The constructor only stores the values. Invoke
 * casts its first argument to Composer and calls JobSearchTopBarKt.JobSearchTopBar with the stored
 * fields in constructor order, followed by the composer and the two flag ints. The second invoke
 * argument is never read, so the replayed call's flags come only from the stored changed and
 * changedFallback.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType;

public final class JobSearchTopBarWrapper implements Function2 {
    public final Modifier modifier;
    public final UiText title;
    public final UiText.DynamicString hint;
    public final Function0 onBackClick;
    public final Function0 onSearchClick;
    public final int maxLines;
    public final Function0 onFilterClick;
    public final boolean enabled;
    public final JobListScreenType filters;
    public final Function1 onFilterChange;
    /**
     * Invoke ORs 1 into this value and passes the result through
     * RecomposeScopeImplKt.updateChangedFlags, so a stored 4 goes in as updateChangedFlags(5),
     * while changedFallback is forwarded untouched.
     */
    public final int changed;
    public final int changedFallback;

    public JobSearchTopBarWrapper(Modifier modifier, UiText title, UiText.DynamicString hint, Function0 onBackClick, Function0 onSearchClick, int maxLines, Function0 onFilterClick, boolean enabled, JobListScreenType filters, Function1 onFilterChange, int changed, int changedFallback) {
        this.modifier = modifier;
        this.title = title;
        this.hint = hint;
        this.onBackClick = onBackClick;
        this.onSearchClick = onSearchClick;
        this.maxLines = maxLines;
        this.onFilterClick = onFilterClick;
        this.enabled = enabled;
        this.filters = filters;
        this.onFilterChange = onFilterChange;
        this.changed = changed;
        this.changedFallback = changedFallback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        JobSearchTopBarKt.JobSearchTopBar(this.modifier, this.title, this.hint, this.onBackClick, this.onSearchClick, this.maxLines, this.onFilterClick, this.enabled, this.filters, this.onFilterChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFallback);
        return Unit.INSTANCE;
    }
}
