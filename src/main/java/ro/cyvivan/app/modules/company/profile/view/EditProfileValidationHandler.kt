package ro.cyvivan.app.modules.company.profile.view

import ro.cyvivan.androidapp.R
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The editor's request states: a gallery picture's upload (validationState), the logo's upload
 * (saveResult), a removal (deleteResult) and the save (uploadResult, which says so when done). Each
 * shows the progress while pending and the server's message when refused.
 */
class EditProfileValidationHandler(private val activity: EditProfileActivity) {
    fun onValidationState(state: ApiResponse<*>) = show(state, null)

    fun onSaveResult(state: ApiResponse<*>) = show(state, null)

    fun onDeleteResult(state: ApiResponse<*>) = show(state, null)

    fun onUploadResult(state: ApiResponse<*>) = show(state, activity.getString(R.string.employer_profile_saved))

    private fun show(state: ApiResponse<*>, done: String?) {
        activity.showProgress(state is EmptyApiResult)
        if (state is ApiErrorResult) activity.showMessage(state.error?.firstErrorMessage)
        else if (state is ApiMessageResult && done != null) activity.showMessage(done)
    }
}
