package ro.cyvivan.app.modules.company.profile.view

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.openapi.InterviewFolder
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * Variant 0 handles CV action results. Any other variant handles job action results, using the
 * action stored in searchKeyword.
 */
class ViewEmployerProfileResultHandler(private val variant: Int, private val activity: ViewEmployerProfileActivity) : ActivityResultCallback<ActivityResult>
{
    override fun onActivityResult(result: ActivityResult) {
        when (variant) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // The extras class loader is set before reading, so CvActionsData can be
                        // unparcelled.
                        CvActionsData::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
                        // API 33+ uses the typed getter. Older versions use the deprecated one
                        // with a safe cast, so a value of another type becomes null and is
                        // ignored.
                        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                            intent.getParcelableExtra("cv_actions_data", CvActionsData::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("cv_actions_data") as? CvActionsData
                        }
                        parcelable?.also { data ->
                            val action = data.action
                            val slug = data.userSlug
                            activity.viewModel.tracker.trackResumeCardAction(
                                candidateSlug = slug,
                                index = (activity.resumeDataListAdapter.indexOfSlug(data.userSlug)),
                                listType = TrackListType.WORKPLACE,
                                trackCode = "",
                                actionType = action
                            )
                            // Only shortlist actions change the card. The matching user's
                            // interviewFolders is replaced by a one-element list, with 21 for
                            // "shortlist" and 2 for undo.
                            if (data.action in listOf("shortlist", "shortlist_undo")) {
                                val userData = activity
                                    .resumeDataListAdapter.differ.currentList.find {
                                        it.slug == data.userSlug
                                    }

                                userData?.also { user ->
                                    val folderList: MutableList<InterviewFolder> = mutableListOf()
                                    folderList.add(
                                        InterviewFolder(
                                            data.operationJob.title,
                                            data.operationJob.jobId,
                                            if (data.action == "shortlist") 21 else 2,
                                            ""
                                        )
                                    )

                                    val userWithFolder = user.copy(
                                        interviewFolders = folderList
                                    )

                                    // Nothing is replaced when no card in the current list has the
                                    // returned slug.
                                    activity.resumeDataListAdapter.replaceItem(userWithFolder)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    val idList = viewModel.jobs

                    // "job_id" defaults to 0 when absent. Without result data jobId is null.
                    // Either way a job must match it for anything to change.
                    val jobId = result.data?.getIntExtra("job_id", 0)
                    val jobPosition = idList.indexOfFirst { it.id == jobId }
                    val action = viewModel.searchKeyword

                    // Both a stored action and a found job are required. Actions other than the
                    // three below still repost the list and clear the keyword.
                    if (action != null && jobPosition != -1) {
                        when (action) {
                            "favorite" -> {
                                idList[jobPosition].apply {
                                    setLiked(true); setDisliked(false)
                                }
                            }

                            "undo_favorite" -> {
                                idList[jobPosition].apply {
                                    setLiked(false); setDisliked(false)
                                }
                            }

                            "apply" -> {
                                idList[jobPosition].setAppliedAt(DateUtil.getCurrentDate())
                            }

                        }
                        // The same mutated jobs list is posted in a new ApiMessageResult. Clearing
                        // searchKeyword keeps a later result from reusing this action.
                        viewModel.detailsData.postValue(ApiMessageResult(data = idList))
                        viewModel.searchKeyword = null
                    }
                }
            }
        }
    }
}
