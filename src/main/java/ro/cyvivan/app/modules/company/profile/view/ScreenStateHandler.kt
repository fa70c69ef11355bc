package ro.cyvivan.app.modules.company.profile.view

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/** The screens whose saving state ScreenStateHandler shows. */
enum class ScreenScope { EditProfile }

/** A save in progress (EmptyApiResult) shows the progress and holds the screen's save button. */
class ScreenStateHandler(private val activity: EditProfileActivity, private val scope: ScreenScope) {
    fun onValue(state: ApiResponse<*>) {
        val saving = state is EmptyApiResult
        activity.showProgress(saving)
        when (scope) {
            ScreenScope.EditProfile -> activity.binding.txtSaveProfile.isEnabled = !saving
        }
    }
}
