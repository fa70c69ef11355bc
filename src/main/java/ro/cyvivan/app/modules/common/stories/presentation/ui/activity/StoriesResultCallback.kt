/*
 * Handles results from screens opened by StoriesActivity's two launchers, asking its view model to
 * refresh or reload depending on mode.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Mode 0 reloads when the opened screen reports changed data; any other mode reloads the list on success.
class StoriesResultCallback(
    private val activity: StoriesActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra counts as unchanged, so an OK result alone does
                    // not refresh.
                    if (result.data?.getBooleanExtra("data_has_changed", false) == true) {
                        activity.viewModel.refresh(true)
                    }
                }
            }
            else -> {
                // Results other than RESULT_OK, such as a cancel, leave the list as it is.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.reloadList()
                }
            }
        }
    }
}
