/*
 * Rebuilds one of two composables, a base toolbar or a search RegularItem, from a captured text, a
 * click action and flags when the composition calls it with a Composer and an Integer.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.SearchContentKt;

public final class ToolbarOrFieldLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final int flags;

    public ToolbarOrFieldLambda(String str, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Kind 0 passes the received Integer on to baseToolbarUpdate; other kinds ignore its value
        // and compute their own flags.
        switch (i) {
            case 0:
                return ToolbarKt.baseToolbarUpdate(this.text, this.onClick, this.flags, composer, num.intValue());
            default:
                // The unboxed value is discarded, but unboxing still throws NullPointerException
                // if the Integer is null.
                num.intValue();
                // ORs 1 into the captured flags, and updateChangedFlags adjusts the result before
                // it is passed to RegularItem.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchContentKt.RegularItem(this.text, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
