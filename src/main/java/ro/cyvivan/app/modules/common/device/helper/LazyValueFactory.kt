package ro.cyvivan.app.modules.common.device.helper

import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity

// Only the settings part's cases are written here for now; the whole first-commit file waits in
// src/pending/java (same path) and replaces this one when it compiles.
class LazyValueFactory(val target: Any, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            7 -> {
                val activity: BaseActivity = target as ConsentModeActivity
                activity.navigateBack()
                return Unit
            }
            8 -> {
                val activity: BaseActivity = target as DataPrivacyActivity
                activity.navigateBack()
                return Unit
            }
            9 -> {
                val activity: BaseActivity = target as DeactivateAccountActivity
                activity.navigateBack()
                return Unit
            }
            12 -> {
                val activity: BaseActivity = target as TermsAndConditionsActivity
                activity.navigateBack()
                return Unit
            }
            else -> throw IllegalStateException("selector $selector is not in the build")
        }
    }
}
