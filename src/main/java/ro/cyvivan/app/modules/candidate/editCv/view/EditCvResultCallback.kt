/*
 * Turns the results of the edit CV screen's activity-result launchers into view-model updates,
 * further launches or background uploads, with one instance per launcher and the integer kind
 * choosing the branch. Each branch casts result to the type its launcher's contract returns:
 * ActivityResult, Boolean, Uri or a permission map. A cast that does not match that contract
 * throws ClassCastException. Several branches chain steps: a granted permission opens a picker,
 * and a picked file or bitmap is uploaded by a coroutine launched in the owning view model's
 * viewModelScope on Dispatchers.IO.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvUploadActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.MediaHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.IdFilterPredicate
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.util.FileUtils

/**
 * A specialized [androidx.activity.result.ActivityResultCallback] for [EditCvActivity].
 *
 * It handles the results of the `ActivityResultLauncher` instances of the edit CV screen,
 * such as permission requests, file and video pickers and the camera screen.
 *
 * The functionality for each callback is selected based on the [kind] parameter.
 *
 * @param activity The [EditCvActivity] instance that owns the [androidx.activity.result.ActivityResultLauncher].
 * @param kind An integer identifying the type of result handling logic to execute.
 */
class EditCvResultCallback(val activity: EditCvActivity, val kind: Int) : ActivityResultCallback<Any?> {
    /**
     * Handles the result of an activity launch. The specific actions performed depend on the [kind]
     * integer provided during the [EditCvResultCallback] construction.
     *
     * @param result The object returned as the result of the activity launched by an
     *               `ActivityResultLauncher`. The actual type of this object depends on the
     *               type of `ActivityResultContract` used for that specific launcher
     *               (e.g., `ActivityResult` for `StartActivityForResult`,
     *               `Boolean` for `RequestPermission`, `Uri` for `GetContent`).
     */
    override fun onActivityResult(result: Any?) {
        // Any kind not listed below falls into else, which expects an ActivityResult and reloads
        // the CV, so a new launcher must be given a kind whose branch casts to its contract's
        // result type.
        when (kind) {
            0 -> {
                // Kinds 0, 2 and else act the same way: the CV is reloaded only on RESULT_OK, and
                // a cancelled screen leaves the loaded resume unchanged.
                val res = result as androidx.activity.result.ActivityResult
                if (res.resultCode == android.app.Activity.RESULT_OK) {
                    activity.resumeViewModel.reloadCv()
                }
            }
            1 -> {
                // A denied permission does nothing here; only a grant lets the activity go on.
                val isGranted = result as Boolean
                if (isGranted) {
                    activity.onPermissionGranted()
                }
            }
            2 -> {
                val res = result as androidx.activity.result.ActivityResult
                if (res.resultCode == android.app.Activity.RESULT_OK) {
                    activity.resumeViewModel.reloadCv()
                }
            }
            3 -> {
                val res = result as androidx.activity.result.ActivityResult
                // Both RESULT_OK and a result Intent are required, because the deleted ids arrive
                // as a string list extra under "deleted_video_ids".
                if (res.resultCode == android.app.Activity.RESULT_OK && res.data != null) {
                    val deletedVideoIds = res.data?.getStringArrayListExtra("deleted_video_ids")
                    if (!deletedVideoIds.isNullOrEmpty()) {
                        val viewModel = activity.resumeViewModel
                        if (deletedVideoIds.isNotEmpty()) {
                            // The ids are turned into a set once and shared by both removals; if
                            // privateInformation or either list is null, the safe calls skip that
                            // removal.
                            val idsSet = deletedVideoIds.toSet()
                            viewModel.resume.privateInformation?.jobInterviewVideos?.removeAll { IdFilterPredicate(idsSet, 0)(it) }
                            viewModel.resume.privateInformation?.interviewVideos?.removeAll { IdFilterPredicate(idsSet, 1)(it) }
                            val videos = viewModel.getInterviewVideos()
                            // The AI interview list is capped at 3 only when it already holds
                            // exactly 3. For example, a flow of size 3 with 5 videos left gets the
                            // first 3, while a flow of size 2 with 5 videos left gets all 5.
                            if ((viewModel.aiInterviewFlow.value as List<*>).size == 3 && videos.size > 3) {
                                viewModel.setAiInterviews(videos.subList(0, 3))
                            } else {
                                viewModel.setAiInterviews(videos)
                            }
                        }
                    }
                }
            }
            4 -> {
                // A cancelled picker gives null; Uri.EMPTY is rejected as well.
                val uri = result as Uri?
                if (uri != null && uri != Uri.EMPTY) {
                    val contentResolver = activity.contentResolver
                    // If no file part can be built from the URI, the upload is skipped without
                    // telling the user.
                    val filePart = FileUtils.createFilePart(activity, uri, contentResolver)
                    if (filePart != null) {
                        val viewModel = activity.formViewModel
                        // The parse state is reset to an EmptyApiResult before the parse coroutine
                        // is launched on IO.
                        viewModel.parseResumeState.postValue(EmptyApiResult())
                        val dispatchers = kotlinx.coroutines.Dispatchers
                        viewModel.viewModelScope.launch(
                            dispatchers.IO,
                            block = ViewModelCoroutine(filePart, viewModel, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            5 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    // On a grant, the resume document picker opens, limited to the resume MIME
                    // types.
                    activity.uploadResumeLauncher.launch(PermissionsHelper.uploadResumeMimeTypes)
                } else {
                    // On a denial, a long toast is shown and then the system's app details
                    // settings open for this package, built from a "package" URI.
                    Toast.makeText(
                        activity,
                        "Storage permission is required to use this feature. Please grant permission in App Settings.",
                        android.widget.Toast.LENGTH_LONG
                    ).show()
                    val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = android.net.Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
            }
            6 -> {
                val isGranted = result as Boolean
                // The attachment picker opens only when permission is granted and the activity's
                // own Intent resolves through the package manager.
                if (isGranted && activity.getIntent().resolveActivity(activity.getPackageManager()) != null) {
                    activity.uploadAttachmentLauncher.launch(PermissionsHelper.uploadAttachmentMimeTypes)
                }
            }
            7 -> {
                val uri = result as Uri?
                if (uri != null && uri != Uri.EMPTY) {
                    val contentResolver = activity.contentResolver
                    val filePart = FileUtils.createFilePart(activity, uri, contentResolver)
                    if (filePart != null) {
                        // Attachment uploads use the same URI-to-file-part path as resumes but run
                        // in the attachments view model, with no state reset first.
                        val viewModel = activity.attachmentsViewModel
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = coil3.EditCvSuspendLambdas(viewModel, filePart, null, 20) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            8 -> {
                val res = result as androidx.activity.result.ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    activity.handleEditResult(null)
                }
            }
            9 -> {
                val res = result as androidx.activity.result.ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes an empty string, which the blank check then rejects.
                    val bitmapUriString = res.data?.getStringExtra("bitmap_uri") ?: ""
                    if (bitmapUriString.isNotBlank()) {
                        try {
                            // The image is decoded from a read-only file descriptor. Any exception
                            // while opening or decoding is only printed, so the user gets no
                            // feedback.
                            val descriptor = activity.getContentResolver().openFileDescriptor(Uri.parse(bitmapUriString), "r")
                            val bitmap = android.graphics.BitmapFactory.decodeFileDescriptor(descriptor?.fileDescriptor)
                            descriptor?.close()
                            // decodeFileDescriptor returns null when the data cannot be decoded,
                            // and in that case no upload starts.
                            if (bitmap != null) {
                                val viewModel = activity.resumeViewModel
                                // The photo upload state is reset before the upload coroutine is
                                // launched with the decoded bitmap.
                                viewModel.photoUploadState.postValue(EmptyApiResult())
                                viewModel.viewModelScope.launch(
                                    Dispatchers.IO,
                                    block = coil3.EditCvSuspendLambdas(bitmap, viewModel, null, 23) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            10 -> {
                val videoUri = result as Uri?
                if (videoUri != null && videoUri != Uri.EMPTY) {
                    // A duration of 0 or above 60 shows the max-duration error. For example, 45
                    // goes on to upload, while 0 and 61 are rejected.
                    val videoDuration = MediaHelper.getMediaDuration(activity, videoUri)
                    if (videoDuration == 0 || videoDuration > 60) {
                        DialogUtils.showErrorMessage(activity, activity.getString(R.string.video_cv_error_max_duration))
                    } else {
                        // The chosen URI is passed as a Parcelable extra, and the upload screen's
                        // result returns through uploadVideoCvLauncher.
                        val uploadIntent = Intent(activity, VideoCvUploadActivity::class.java).apply {
                            putExtra("VIDEO_CV_CUSTOM_FILE_URI", videoUri)
                        }
                        activity.uploadVideoCvLauncher.launch(uploadIntent)
                    }
                }
            }
            11 -> {
                // Kind 11 ignores the result and its code and reloads the videos after every
                // return.
                activity.resumeViewModel.reloadVideos()
            }
            12 -> {
                val permissions = result as Map<String, Boolean>
                // Recording starts only when every permission in the requested map was granted; a
                // partial grant does nothing.
                if (PermissionsHelper.isAllPermissionsGranted(permissions)) {
                    activity.recordVideoCvLauncher.launch(Intent(activity, VideoCvRecordActivity::class.java))
                }
            }
            13 -> {
                val res = result as androidx.activity.result.ActivityResult
                // Unlike kind 11, kind 13 reloads the videos only on RESULT_OK.
                if (res.resultCode == android.app.Activity.RESULT_OK) {
                    activity.resumeViewModel.reloadVideos()
                }
            }
            14 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    // These MIME types limit which files the video picker offers once permission
                    // is granted.
                    val mimeTypes = arrayOf("video/webm", "video/mp4", "video/quicktime", "video/avi", "video/msvideo", "video/x-msvideo")
                    activity.pickVideoLauncher.launch(mimeTypes)
                }
            }
            else -> {
                val res = result as androidx.activity.result.ActivityResult
                if (res.resultCode == android.app.Activity.RESULT_OK) {
                    activity.resumeViewModel.reloadCv()
                }
            }
        }
    }
}
