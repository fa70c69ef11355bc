/*
 * Handles one callback for the video CV recording screen. The action code fixed at construction
 * chooses the behaviour: 0 reacts to the upload result, 1 toggles playback, 2 discards the
 * recording and opens the CV editor, 3 starts the upload, and any other code stops the current
 * recording. Code 3 shows the activity's helper dialog as a loader, and code 0 dismisses it once a
 * result arrives.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view

import android.content.Intent
import android.net.Uri
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

class VideoCvRecordListener(private val activity: VideoCvRecordActivity, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (action) {
            0 -> {

                // An EmptyApiResult, or any value of another type, leaves the loader showing.
                when (data) {
                    is ApiMessageResult -> {
                        activity.helper.dismiss()
                        activity.helper.dismiss()
                        DialogUtils.showOkDialog(
                            activity,
                            activity.getString(R.string.video_cv_upload_succes),
                            activity.getString(R.string.video_cv_upload_success_description),
                            VideoCvRecordActionFunction(activity, 1)
                        );
                    }
                    is EmptyApiResult -> {
                    }
                    is ApiErrorResult -> {
                        activity.helper.dismiss()
                        // A null or blank message dismisses the loader without showing any dialog.
                        data.error?.firstErrorMessage?.let { msg ->
                            if (msg.isNotBlank()) DialogUtils.showErrorDialog(
                                activity,
                                msg,
                                VideoCvRecordActionFunction(activity, 0)
                            )
                        }
                    }
                }
            }
            1 -> activity.player?.let { it.playWhenReady = !it.playWhenReady }
            2 -> {
                // The output file is deleted before the editor opens, so the discarded recording
                // is not kept.
                activity.deleteOutputFile()
                activity.openEditCv()
            }
            3 -> {
                // Playback is paused before the upload starts, so the preview does not keep
                // playing behind the loader.
                if (activity.player != null && activity.player!!.isPlaying) {
                    activity.player?.playWhenReady = false
                }
                if (activity.outputUri != Uri.EMPTY) {
                    activity.helper.show(activity.supportFragmentManager, "custom-loader")

                    val fileUri = activity.outputUri
                    if (fileUri != Uri.EMPTY) {
                        // UploadService runs the upload. It is given the file URI, the user id
                        // from the config and the upload action.
                        Intent(activity, UploadService::class.java).apply {
                            putExtra("extra_file_uri", fileUri)
                            putExtra("extra_user_id", activity.configLazy.value.headerInfo.userId)
                            action = "action_upload"
                            activity.startService(this)
                        }
                    } else activity.showRecordError()
                } else DialogUtils.showErrorMessage(
                    activity,
                    activity.getString(R.string.msg_error_generic_later)
                )
            }
            else -> activity.recording?.stop()
        }
    }
}
