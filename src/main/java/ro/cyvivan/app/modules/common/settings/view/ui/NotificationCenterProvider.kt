/*
 * Returns a value or runs an action chosen by the constructor's type, so callers invoke it like a
 * factory and cast the Any result themselves.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlin.jvm.functions.Function0

import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationCenterViewModelCoroutine

class NotificationCenterProvider(
    private val activity: NotificationCenterActivity,
    private val type: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            // Type 0 launches NotificationCenterViewModelCoroutine in viewModelScope, so the work
            // is tied to the view model's lifetime, not the activity's, and Unit is returned
            // without waiting for it.
            0 -> {
                // Runs the confirmed action in the view model's scope
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(
                    block = NotificationCenterViewModelCoroutine(viewModel, null, 0)
                )
                Unit
            }

            1 -> {
                SavedSearchTitleFormatter(activity.applicationContext)

            }

            // Type 1 gives a title formatter. Higher types pass the activity's dataStoreManager to
            // a filter helper: ResumeFilterHelper for 2 and CandidateJobFilterHelper for any other
            // type.
            2 -> {
                ResumeFilterHelper(activity.dataStoreManager)
            }

            else -> {
                CandidateJobFilterHelper(activity.dataStoreManager)
            }

        }
    }
}
