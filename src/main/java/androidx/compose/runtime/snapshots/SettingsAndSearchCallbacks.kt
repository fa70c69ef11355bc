package androidx.compose.runtime.snapshots

import androidx.compose.foundation.lazy.LazyListScope
import ro.cyvivan.app.modules.common.settings.compose.screen.ConsentModeItem
import ro.cyvivan.app.modules.common.settings.compose.screen.DataPrivacyItem
import ro.cyvivan.app.modules.common.settings.compose.screen.DeactivateAccountItem
import ro.cyvivan.app.modules.common.settings.compose.screen.DownloadPersonalInfoItem
import ro.cyvivan.app.modules.common.settings.compose.screen.EmailItem
import ro.cyvivan.app.modules.common.settings.compose.screen.LogOutItem
import ro.cyvivan.app.modules.common.settings.compose.screen.NotificationsItem
import ro.cyvivan.app.modules.common.settings.compose.screen.PasswordItem
import ro.cyvivan.app.modules.common.settings.compose.screen.TermsItem

/**
 * R8 merged several one-argument callbacks of the app into this class; [kind] picks the case and
 * [owner] is what it was made for (the package is the minifier's choice, not Compose's).
 * - 6: the account settings list (AccountSettingsContent): one row per choice, each sending its
 *   action to [owner].
 */
@Suppress("UNCHECKED_CAST")
class SettingsAndSearchCallbacks(private val owner: Any?, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> {
                val onAction = owner as (Any?) -> Unit
                val scope = p1 as LazyListScope
                scope.item { EmailItem(onAction)(this) }
                scope.item { PasswordItem(onAction)(this) }
                scope.item { NotificationsItem(onAction)(this) }
                scope.item { DownloadPersonalInfoItem(onAction)(this) }
                scope.item { DataPrivacyItem(onAction)(this) }
                scope.item { ConsentModeItem(onAction)(this) }
                scope.item { TermsItem(onAction)(this) }
                scope.item { DeactivateAccountItem(onAction)(this) }
                scope.item { LogOutItem(onAction)(this) }
            }
        }
    }
}
