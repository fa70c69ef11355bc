package ro.cyvivan.app.modules.common.notificationsPermission.activity

import ro.cyvivan.app.modules.common.settings.actions.changePassword.SetPasswordChangeResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import ro.cyvivan.components.network.api.ApiResponse

// Shared callback: `index` selects which handler runs against `target`.
// Only the settings part's cases are written here for now; the whole first-commit file waits in
// src/pending/java (same path) and replaces this one when it compiles.
class ActionDispatcher(val target: Any, val index: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (index) {
            6 -> {
                val a = target as DeactivateAccountActivity
                val it1 = it as DeactivateAccountAction
                a.viewModel.value.dispatch(it1)
            }
            9 -> {
                val a = target as ChangePasswordViewModel
                val it1 = it as ApiResponse<Unit>
                a.dispatch(SetPasswordChangeResult(it1))
            }
            else -> throw IllegalStateException("case $index is not in the build")
        }
        return Unit
    }
}
