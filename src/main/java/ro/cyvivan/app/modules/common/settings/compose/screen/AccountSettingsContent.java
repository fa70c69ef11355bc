/*
 * Composable body that renders a lazy list whose content callback is built from onAction and
 * cached across recompositions. Each call receives the Composer and the change flags. When nothing
 * changed and skipping is allowed, it skips entirely. Otherwise it remembers the callback, passes
 * it to LazyColumn, and wraps the work in optional trace events.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountSettingsContent implements Function2 {
    public final Function1 onAction;

    public AccountSettingsContent(Function1 onAction) {
        this.onAction = onAction;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low bits equal to 2 mean the caller reports no changed input. Only then, and only if the
        // composer is also skipping, is the body bypassed through skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The trace start and trace end are each guarded by isTraceInProgress, so they are
            // emitted as a pair or not at all.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-316919302, changed, -1, "ro.cyvivan.app.modules.common.settings.compose.screen.AccountSettingsScreen.<anonymous> (AccountSettingsScreen.kt:31)");
            }
            // The remembered slot lives inside this replace group, which must be closed before
            // LazyColumn is emitted.
            composer.startReplaceGroup(5004770);
            boolean invalid = composer.changed(this.onAction);
            Function1 onAction = this.onAction;
            Object remembered = composer.rememberedValue();
            // The callback is rebuilt only when onAction differs from the previous composition or
            // no value has been stored yet, so LazyColumn otherwise receives the same instance.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                Object value = new androidx.compose.runtime.snapshots.SettingsAndSearchCallbacks(onAction, 6);
                composer.updateRememberedValue(value);
                remembered = value;
            }
            composer.endReplaceGroup();
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, null, (Function1) remembered, composer, 0, 511);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
