/*
 * Function object that calls StoriesContent again with the exact arguments captured at
 * construction. Compose passes the composer as the first argument; the second argument is ignored.
 * The stored change flags are ORed with 1 and passed through updateChangedFlags instead, so every
 * invoke uses the flags from the original call.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState;

public final class StoriesListContent implements Function2 {
    public final List items;
    public final LazyListState lazyListState;
    public final Function1 onAction;
    public final Function0 onBackClick;
    /**
     * These are the change flags from the original call; they are reused on every invoke, so the
     * flags passed to invoke never reach StoriesContent.
     */
    public final int changed;
    public final StoriesUiState storyState;
    public final boolean isActive;
    public final boolean isPlaying;
    public final Modifier modifier;
    public final Function3 headerContent;
    public final Function3 footerContent;

    /**
     * All eleven values are stored as given, without checks; invoke forwards the same references
     * each time.
     */
    public StoriesListContent(StoriesUiState storyState, Modifier modifier, List items, boolean isActive, boolean isPlaying, Function3 headerContent, Function3 footerContent, Function1 onAction, Function0 onBackClick, LazyListState lazyListState, int changed) {
        this.storyState = storyState;
        this.modifier = modifier;
        this.items = items;
        this.isActive = isActive;
        this.isPlaying = isPlaying;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.onAction = onAction;
        this.onBackClick = onBackClick;
        this.lazyListState = lazyListState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        // Each invoke passes the same list, state and callback objects, so StoriesContent sees
        // later changes only if those objects themselves change.
        StoriesContentKt.StoriesContent(storyState, modifier, items, isActive, isPlaying, headerContent, footerContent, onAction, onBackClick, lazyListState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
