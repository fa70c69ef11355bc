/*
 * Composable entry point for an account-settings row. It records which inputs changed and skips
 * recomposition when none did. Otherwise it renders AccountSettingsRowContent inside AppTheme.
 * When the restart group ends, it registers a lambda carrying the same arguments, so the row can
 * later be recomposed on its own.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.ThemeKt

fun AccountSettingsRow(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.startRestartGroup(789352176)
    // Each input has a 3-bit slot in the change flags. A slot the caller left empty is filled here
    // with 4 or 2 for text, 0x20 or 0x10 for the arrow drawable id, 0x100 or 0x80 for modifier,
    // and 0x800 or 0x400 for onClick.
    var i3: Int = if ((changed and 6) == 0) {
        (if (composerImpl.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        i3 = i3 or
                (if (composerImpl.changed(R.drawable.baseline_arrow_right_24)) 0x20 else 0x10)
    }
    if ((changed and 0x180) == 0) {
        i3 = i3 or
                (if (composerImpl.changed(modifier)) 0x100 else 0x80)
    }
    // onClick is compared by instance. With all four inputs unchanged, i3 holds 2 + 0x10 + 0x80 +
    // 0x400 = 0x492 = 1170 under mask 0x493. A new onClick sets 0x800 instead of 0x400, which
    // breaks that match.
    if ((changed and 0xc00) == 0) {
        i3 = i3 or
                (if (composerImpl.changedInstance(onClick)) 0x800 else 0x400)
    }
    // Skip when no parameter changed since the last composition
    if ((i3 and 0x493) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                789352176, i3, -1,
                "ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow (AccountSettingRow.kt:22)"
            )
        }
        // The content lambda is remembered under key 408170682, the same key
        // AccountSettingsRowContent traces.
        ThemeKt.AppTheme(
            false,
            ComposableLambdaKt.rememberComposableLambda(
                408170682, true, AccountSettingsRowContent(modifier, onClick, text), composerImpl, 54
            ),
            composerImpl, 48, 1
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // endRestartGroup returns null when nothing in the group can trigger a restart. Otherwise the
    // scope gets a lambda holding the original arguments and changed flags.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(RestartGroupLambda(text, modifier, onClick, changed, 0))
    }
}
