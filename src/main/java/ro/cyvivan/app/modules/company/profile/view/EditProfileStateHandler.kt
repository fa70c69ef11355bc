package ro.cyvivan.app.modules.company.profile.view

import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The company's employer list (employersState): the employer to edit is the one just saved
 * (checked), else the main one, else the first; after a new employer is saved (isRefreshing) it is
 * the newest. With none, a new employer is prepared.
 */
class EditProfileStateHandler(private val activity: EditProfileActivity) {
    fun onState(state: ApiResponse<*>) {
        activity.showProgress(state is EmptyApiResult)
        val viewModel = activity.viewModel
        when (state) {
            is ApiMessageResult -> {
                val list = (state.data as ArrayList<NewEmployer>?).orEmpty()
                val current = if (viewModel.isRefreshing) list.lastOrNull()
                    else list.firstOrNull { it.checked } ?: list.firstOrNull { it.main } ?: list.firstOrNull()
                viewModel.isRefreshing = false
                if (current == null) viewModel.prepareEmployerForEdit()
                else if (current != viewModel.employerData.value) viewModel.employerData.value = current
            }
            is ApiErrorResult -> activity.showMessage(state.error?.firstErrorMessage)
        }
    }
}
