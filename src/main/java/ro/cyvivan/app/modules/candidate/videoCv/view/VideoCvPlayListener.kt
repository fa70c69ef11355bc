/*
 * Handles one callback for the video CV playback screen. The action code fixed at construction
 * chooses what a call does: 0 reacts to an API result, 1 closes the screen, 2 asks the user to
 * confirm deleting the video, and any other code toggles playback.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view

import android.app.Activity
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

class VideoCvPlayListener(private val activity: VideoCvPlayActivity, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // Results of any other type, including null, are ignored.
                when (data) {
                    is ApiMessageResult -> {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    is ApiErrorResult -> {
                        // When the error or its first message is null, the generic message is
                        // shown instead, and the screen stays open.
                        val errorMsg =
                            data.error?.firstErrorMessage ?: activity.getString(R.string.msg_something_wrong)

                        activity.toast(errorMsg)
                    }
                }
            }
            1 -> activity.finish()
            2 -> DialogUtils.showTitledYesNoDialog(
                activity,
                activity.getString(R.string.video_cv_delete_video),
                activity.getString(R.string.video_cv_remove_confirm),
                { com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 25)() }
            )
            else -> activity.player?.let { it.playWhenReady = !it.playWhenReady }
        }
    }
}
