/*
 * Draws the screen's toolbar only when showToolbar is true, passing the title and a back callback
 * to BaseToolbar. When the flag is false, the slot emits nothing. The back callback is remembered
 * and rebuilt only when onBackClick changes.
 */
package ro.cyvivan.app.modules.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.view.ToolbarKt;

public final class BaseScreenToolbarContent implements Function2 {
    public final boolean showToolbar;

    public final String title;

    public final Function0 onBackClick;

    public BaseScreenToolbarContent(Function0 onBackClick, String title, boolean showToolbar) {
        this.showToolbar = showToolbar;
        this.title = title;
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(402014443, $changed, -1,
                    "ro.cyvivan.app.modules.common.compose.BaseScreen.<anonymous>.<anonymous> (BaseScreen.kt:113)");
        }
        // The replaceable group around the remembered value keeps slot positions consistent
        // whether this branch runs or not.
        if (this.showToolbar) {
            $composer.startReplaceGroup(5004770);
            Function0 onBackClick = this.onBackClick;

            boolean invalid$iv = $composer.changed(onBackClick);
            Object it$iv = $composer.rememberedValue();
            // A new wrapper is made on first composition, while the slot still holds the Empty
            // marker, or when changed() reports a different onBackClick. This way the toolbar
            // never keeps a stale callback.
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new androidx.navigation.internal.CallbackRunners(9, onBackClick);
                $composer.updateRememberedValue(it$iv);
            }
            Function0 backCallback = (Function0) it$iv;
            $composer.endReplaceGroup();
            ToolbarKt.BaseToolbar(this.title, backCallback, $composer, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
