/*
 * Reads the current layout of a lazy list on demand and returns either the index of the last
 * visible item or the layout info itself. Variants 0 and 2 through 6 all take the same last-index
 * path, while variant 1 and any value outside 0 to 6 return the layout info. The state is read
 * afresh on each call, so a result reflects the layout at that moment rather than when the object
 * was built.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListLastVisibleIndex implements Function0 {
    // Selects whether the last visible index or the whole layout info is returned
    public final int variant;
    public final LazyListState state;

    public LazyListLastVisibleIndex(LazyListState lazyListState, int variant) {
        this.variant = variant;
        this.state = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The visible items are ordered along the list, so the last entry is the
                    // furthest item shown; lastOrNull gives null when nothing is visible, such as
                    // for an empty list.
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    // The result is a boxed Integer or null, so callers must accept a nullable
                    // value; with items 3 to 7 on screen this yields 7.
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            case 1:
                return this.state.getLayoutInfo();
            case 2:
                {
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            case 3:
                {
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            case 4:
                {
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            case 5:
                {
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            case 6:
                {
                    LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                    return lastVisible != null ? Integer.valueOf(lastVisible.getIndex()) : null;
                }
            // Any variant above 6 or below 0 returns the layout info, matching variant 1.
            default:
                return this.state.getLayoutInfo();
        }
    }
}
