/*
 * Captures every argument of one ResumeSearchTopBar call together with its changed and default
 * flags. When invoked with a composer, it calls ResumeSearchTopBar again with the same values.
 * Only the composer comes from the caller; the changed argument is checked for null and otherwise
 * unused.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.util.UiText;

public final class TalentCardContent2 implements Function2 {
    public final Modifier modifier;
    public final UiText title;
    public final UiText.DynamicString subtitle;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int badgeCount;
    public final Function0 onItemClick;
    public final List items;
    public final int selectedIndex;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onToggle;
    /**
     * changedFlags covers the first set of parameters and changedFlagsNext the rest; both pass
     * through updateChangedFlags before reuse, while flags goes through unchanged.
     */
    public final int changedFlags;
    public final int changedFlagsNext;
    public final int flags;

    public TalentCardContent2(Modifier modifier, UiText title, UiText.DynamicString subtitle, Function0 onClick, Function0 onLongClick, int badgeCount, Function0 onItemClick, List items, int selectedIndex, Function2 content, boolean enabled, Function0 onToggle, int changedFlags, int changedFlagsNext, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.badgeCount = badgeCount;
        this.onItemClick = onItemClick;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.content = content;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the lowest bit of the first flags before updateChangedFlags adjusts them,
        // and the second flags get no such bit; for example, stored flags of 0 become 1 before the
        // update.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlagsNext = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
        ResumeSearchTopBarKt.ResumeSearchTopBar(this.modifier, this.title, this.subtitle, this.onClick,
                this.onLongClick, this.badgeCount, this.onItemClick, this.items, this.selectedIndex,
                this.content, this.enabled, this.onToggle, composer, updateChangedFlags, updateChangedFlagsNext,
                this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
