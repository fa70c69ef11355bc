/*
 * Stores every argument of one JobListContent call, including the job list, several content slots,
 * loading and empty flags, the list scroll state and the expansion state, so the call can be
 * repeated later as a function of a Composer. The constructor only copies references. Invoke casts
 * its first argument to Composer, ignores the second, and calls JobListContentKt.JobListContent
 * with the fields in constructor order, then the composer and the two flag ints.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper;

public final class BulkApplyScreenWrapper implements Function2 {
    public final Modifier modifier;
    public final List jobs;
    public final Function2 content;
    public final boolean isLoading;
    public final boolean showEmpty;
    public final JobActionHelper filterState;
    public final Function2 footer;
    public final Function3 itemContent;
    public final Function0 onRetry;
    public final Function0 onLoadMore;
    public final LazyListState listState;
    public final Function2 header;
    /**
     * The same MutableState and SnapshotStateMap objects given to the constructor are handed to
     * JobListContent, not copies.
     */
    public final MutableState expandedState;
    public final SnapshotStateMap expandedItems;
    /**
     * Invoke ORs 1 into this value before RecomposeScopeImplKt.updateChangedFlags, so a stored 0
     * is passed as updateChangedFlags(1).
     */
    public final int changed;
    /**
     * Unlike JobSearchTopBarWrapper, which forwards its fallback int as is, this one also runs
     * through updateChangedFlags, but without the extra bit.
     */
    public final int changedFallback;

    public BulkApplyScreenWrapper(Modifier modifier, List jobs, Function2 content, boolean isLoading, boolean showEmpty, JobActionHelper filterState, Function2 footer, Function3 itemContent, Function0 onRetry, Function0 onLoadMore, LazyListState listState, Function2 header, MutableState expandedState, SnapshotStateMap expandedItems, int changed, int changedFallback) {
        this.modifier = modifier;
        this.jobs = jobs;
        this.content = content;
        this.isLoading = isLoading;
        this.showEmpty = showEmpty;
        this.filterState = filterState;
        this.footer = footer;
        this.itemContent = itemContent;
        this.onRetry = onRetry;
        this.onLoadMore = onLoadMore;
        this.listState = listState;
        this.header = header;
        this.expandedState = expandedState;
        this.expandedItems = expandedItems;
        this.changed = changed;
        this.changedFallback = changedFallback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        JobListContentKt.JobListContent(this.modifier, this.jobs, this.content, this.isLoading, this.showEmpty, this.filterState, this.footer, this.itemContent, this.onRetry, this.onLoadMore, this.listState, this.header, this.expandedState, this.expandedItems, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFallback));
        return Unit.INSTANCE;
    }
}
