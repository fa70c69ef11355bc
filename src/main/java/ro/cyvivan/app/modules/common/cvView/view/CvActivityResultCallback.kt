/*
 * Receives launch and permission results for the CV view screen and picks its branch by mode. Mode
 * 0 reads the CvActionsData sent back by the actions screen and reports it to the view model's
 * tracker. For shortlist actions it also rewrites the matching similar-profile row. Any other mode
 * treats the result as a permission grant and downloads the view model's attachment.
 */
package ro.cyvivan.app.modules.common.cvView.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.net.URLDecoder
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.openapi.InterviewFolder
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.components.network.downloadManager.FileDownloader
import timber.log.Timber

class CvActivityResultCallback(
    private val activity: BaseCvViewActivity,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException unless mode 0 is paired with a launcher that
                // delivers an ActivityResult.
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        // Sets the class loader so the parcelled CvActionsData can be rebuilt from
                        // the app's classes.
                        CvActionsData::class.java.classLoader?.let { data.setExtrasClassLoader(it) }
                        // Android 13 and later offer the typed lookup. Older versions use the
                        // untyped one with a safe cast, which gives null on a type mismatch.
                        val actionsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("cv_actions_data", CvActionsData::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("cv_actions_data") as? CvActionsData
                        }
                        if (actionsData != null) {
                            Timber.d(actionsData.toString())
                            val viewModel = activity.viewModel
                            // The position comes from the adapter's current list, looked up by
                            // slug.
                            viewModel.tracker.trackSimilarResumeAction(
                                actionsData.userSlug,
                                viewModel.userSlug,
                                viewModel.rId ?: "",
                                viewModel.jobSlug,
                                activity.similarUsersAdapter.indexOfSlug(actionsData.userSlug),
                                actionsData.action
                            )
                            // Other actions are only tracked and leave the list unchanged.
                            if (actionsData.action in listOf("shortlist", "shortlist_undo")) {
                                val item = activity.similarUsersAdapter.getList().find {
                                    it.slug == actionsData.userSlug
                                }
                                if (item != null) {
                                    // The copy carries a single folder, so any earlier folders on
                                    // the row are dropped. For example, shortlist_undo sets status
                                    // 2, which CvStatusHelper styles as viewed.
                                    activity.similarUsersAdapter.replaceItem(
                                        item.copy(
                                            interviewFolder = arrayListOf(
                                                // 21 = shortlisted, 2 = viewed
                                                InterviewFolder(
                                                    actionsData.operationJob.title,
                                                    actionsData.operationJob.jobId,
                                                    if (actionsData.action == "shortlist") 21 else 2,
                                                    ""
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Modes other than 0 expect the Boolean of a permission request; a denial does
                // nothing.
                val isGranted = result as Boolean
                if (isGranted) {
                    // Null link, name or mime type become empty strings. The display name is
                    // URL-decoded, so my%20cv.pdf becomes my cv.pdf, and the raw name is passed as
                    // well.
                    val attachment: Attachment? = activity.viewModel.attachment
                    if (attachment != null) {
                        (activity.downloadManager.value as FileDownloader)
                            .download(
                                attachment.downloadLink ?: "",
                                URLDecoder.decode(attachment.originalName ?: "", "UTF-8"),
                                attachment.originalName ?: "",
                                attachment.mimeType ?: ""
                            )
                    }
                }
            }
        }
    }
}
