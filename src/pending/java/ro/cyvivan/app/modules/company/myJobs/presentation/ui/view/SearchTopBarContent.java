/*
 * Repeats a call to MyJobsSearchTopBar with a fixed set of captured arguments. The constructor
 * stores the nine call arguments plus the caller's changed and default flags. Each invoke passes
 * them back in the same order, together with the Composer it receives.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.util.UiText;

public final class SearchTopBarContent implements Function2 {
    public final Modifier modifier;
    public final UiText text;
    public final UiText.DynamicString dynamicText;
    public final Function0<Unit> onFirstClick;
    public final Function0<Unit> onSecondClick;
    public final int count;
    public final Function0<Unit> onThirdClick;
    public final String label;
    public final Function1<? super String, Unit> onValueChange;
    /**
     * These are the flags from the original call. On invoke, bit 1 is ORed in before the value
     * goes through updateChangedFlags, so 6 becomes 7, for example.
     */
    public final int changedFlags;
    /**
     * Passed back unchanged on every invoke.
     */
    public final int defaultFlags;

    public SearchTopBarContent(Modifier modifier, UiText uiText, UiText.DynamicString dynamicString, Function0<Unit> function0, Function0<Unit> function02, int i2, Function0<Unit> function03, String str, Function1<? super String, Unit> function1, int i3, int i4) {
        this.modifier = modifier;
        this.text = uiText;
        this.dynamicText = dynamicString;
        this.onFirstClick = function0;
        this.onSecondClick = function02;
        this.count = i2;
        this.onThirdClick = function03;
        this.label = str;
        this.onValueChange = function1;
        this.changedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags given to MyJobsSearchTopBar come from the stored fields, not from the int
        // argument of invoke.
        MyJobsSearchTopBarKt.MyJobsSearchTopBar(this.modifier, this.text, this.dynamicText, this.onFirstClick, this.onSecondClick, this.count, this.onThirdClick, this.label, this.onValueChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
