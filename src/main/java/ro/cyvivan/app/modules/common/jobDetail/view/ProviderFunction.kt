/*
 * Returns a value or dependency for a case number fixed at construction. Cases with nothing to
 * supply return Unit. Indexes 21 and 27 return AuthManager.get(), and so do indexes not listed.
 */
package ro.cyvivan.app.modules.common.jobDetail.view

import androidx.compose.runtime.mutableStateOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.app.repository.mvvm.MvvmBaseRepository
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.DefaultApiClient

// Supplies one of several values or dependencies, chosen by caseIndex.
class ProviderFunction(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // CvStatusHelper is returned as the object itself, not as a new instance; cases 11 and
            // 12 do the same.
            0 -> CvStatusHelper
            1 -> Unit
            // Each call builds a new repository, so two calls never share one.
            2 -> MvvmBaseRepository()
            3 -> Unit
            4 -> Unit
            // A new ConsentModeHelper is built over AppStorage on each call.
            5 -> ConsentModeHelper(AppStorage)
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            // 10 (CvActionsData.create(), which the CV actions' data does not have) waits in
            // src/pending (ProviderFunction.kt there).
            10 -> throw IllegalStateException("case 10 is not in the build")
            11 -> CvStatusHelper
            12 -> EventBus
            13 -> Unit
            14 -> Unit
            15 -> 1.0f
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            // Each call creates its own state holder starting at false, so callers must keep the
            // one they get.
            20 -> mutableStateOf(false)
            21 -> AuthManager.get()
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> mutableStateOf(false)
            27 -> AuthManager.get()
            // A new DefaultApiClient is built on every call.
            28 -> DefaultApiClient()
            else -> AuthManager.get()
        }
    }
}
