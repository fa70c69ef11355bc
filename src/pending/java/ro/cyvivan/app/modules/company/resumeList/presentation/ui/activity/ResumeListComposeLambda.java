/*
 * Restart lambdas that call a composable again with the arguments captured at creation. Mode 0
 * calls the activity's showNoResults with a Modifier, and any other mode calls KeywordSuggestions
 * with an item list and a click handler. The fields hold different types per mode, so activity and
 * $changed must hold the types that mode casts them to, or a ClassCastException follows.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.SearchContentKt;

public final class ResumeListComposeLambda implements Function2 {
    public final int mode;
    public final Object activity;
    public final Object $changed;
    public final int $flags;
    public ResumeListComposeLambda(final Object activity, final Object $changed, final int $flags, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.$changed = $changed;
        this.$flags = $flags;
    }
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.mode) {
            case 0: {
                final BaseResumeListActivity screen = (BaseResumeListActivity)this.activity;
                final Modifier modifier = (Modifier)this.$changed;
                final Composer p2 = (Composer)p0;
                // ORs 1 into the captured flags before updateChangedFlags, so stored flags 6
                // become 7; only the Composer argument is used.
                screen.showNoResults(modifier, p2, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                final List items = (List)this.activity;
                final Function1 onItemClick = (Function1)this.$changed;
                final Composer p2 = (Composer)p0;
                // The captured list and handler are passed as they were at capture time, so a
                // rerun shows those same suggestions.
                SearchContentKt.KeywordSuggestions(items, onItemClick, p2, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
