package ro.cyvivan.app.modules.common.device.helper

import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity

// Only the settings part's cases are written here for now; the whole first-commit file waits in
// src/pending/java (same path) and replaces this one when it compiles.
class LazyValueFactory(val target: Any, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            9 -> {
                val activity: BaseActivity = target as DeactivateAccountActivity
                activity.navigateBack()
                return Unit
            }
            else -> throw IllegalStateException("selector $selector is not in the build")
        }
    }
}
