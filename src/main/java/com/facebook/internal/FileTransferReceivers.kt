package com.facebook.internal

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvUploadActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.DownloadCompleted
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity

/**
 * Merged class of the minified build (not Facebook's), picked by kind: the app's
 * broadcast receivers and factories. Only the settings' and the video CV's kinds are written here:
 * - 7: the video CV upload screen's receiver of UploadService's outcome; it becomes the view model's
 *   recordState (an ApiMessageResult, or an ApiErrorResult with the message told).
 * - 8: PersonalInformationActivity's receiver of the system DownloadManager's completion; it tells
 *   the view model whether the personal-data download succeeded.
 */
class FileTransferReceivers(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            8 -> {
                val activity = owner as PersonalInformationActivity
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val success = manager.query(DownloadManager.Query().setFilterById(id))?.use {
                    it.moveToFirst() &&
                        it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } ?: false
                activity.viewModel.dispatch(DownloadCompleted(success))
            }
            7 -> {
                val state = ((owner as? VideoCvUploadActivity)?.viewModel ?: (owner as VideoCvRecordActivity).viewModel).recordState
                if (intent.getBooleanExtra(UploadService.EXTRA_SUCCESS, false)) {
                    state.postValue(ApiMessageResult(null, null, null, null))
                } else {
                    val error = ApiError().apply {
                        errors = listOf(ApiError.Error(0, intent.getStringExtra(UploadService.EXTRA_ERROR), null))
                    }
                    state.postValue(ApiErrorResult(null, error))
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
