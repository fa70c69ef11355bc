/*
 * Acts as a single `(Any) -> Any` callback that handles one click according to the `mode` fixed at
 * construction, and casts its argument to the type that mode expects. Mode 0 opens the interview
 * video list at the tapped video, and 1 deletes a skill. Mode 2 deletes a spoken language, 3
 * starts a resume upload or a permission request depending on the Android version, and any other
 * mode posts a phone number. Every branch returns `Unit`. An argument of the wrong type throws
 * `ClassCastException`.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.components.network.api.ApiMessageResult

internal class EditCvClickHandler(
    private val mode: Int,
    private val activity: EditCvActivity
) : (Any) -> Any {
    override fun invoke(first: Any): Any {
        when (mode) {
            0 -> {
                // The extras carry the whole video list, the resume's slug and the start index.
                // The index falls back to 0 when `indexOf` gives -1. For example, for the list [a,
                // b, c], tapping b gives 1, and an item not in the list gives 0.
                val read = first as InterviewVideoItem
                activity.getResultVideoView.launch(

                    Intent(activity, AiInterviewVideoListActivity::class.java).putExtra(
                        "video_list", activity.resumeViewModel.getInterviewVideos()
                    ).putExtra(
                        "user_slug",
                        (activity.resumeViewModel.resumeResult.value?.data as ro.cyvivan.app.entity.company.ResumeData?)?.slug
                    ).putExtra(
                        "video_position", activity.resumeViewModel.getInterviewVideos()
                            .indexOf(read).takeIf { it != -1 } ?: 0
                    ).putExtra(
                        "can_delete", true
                    )
                )

                return Unit
            }
            1 -> {
                val read = first as OperationSkill
                val skillsViewModel = activity.skillsViewModel
                // A skill with a null id is ignored and no delete is launched.
                read.id?.let { id ->
                    skillsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        skillsViewModel.deleteSkill(id, read)
                    }
                }
                return Unit
            }

            2 -> {
                val read = first as SpokenLanguageRead
                val skillsViewModel = activity.skillsViewModel
                // A null language becomes "", and the delete is launched only when `hasLanguage`
                // reports that value as present.
                val language = read.language ?: ""
                if (skillsViewModel.hasLanguage(language)) {
                    skillsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        skillsViewModel.deleteLanguage(language)
                    }
                }
                return Unit
            }
            3 -> {
                val button = first as View
                // Below Android 11 (API 30, R) this asks for the write-storage permission first.
                // From R on, it launches `uploadResumeLauncher` directly with the accepted MIME
                // types.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    activity.requestWritePermission.launch(
                        PermissionsHelper.writeExternalStoragePermission
                    )
                } else {
                    activity.uploadResumeLauncher.launch(PermissionsHelper.uploadResumeMimeTypes)
                }
                return Unit
            }
            else -> {
                (first as PhoneCompatibilityHelper).also {
                    // The full number is wrapped as the data of an `ApiMessageResult` with every
                    // other field null, so observers of `phoneNumberState` receive it as a message
                    // result.
                    activity.formViewModel.phoneNumberState.postValue(
                        ApiMessageResult(null, PhoneNumberWrite(it.fullPhoneNumber), null, null)
                    )
                }
                return Unit
            }
        }

    }

}
