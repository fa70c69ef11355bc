/*
 * Handles results from screens launched from the employer profile and updates the displayed lists
 * with them. The CV branch unpacks the returned CvActionsData and reports the action to the
 * tracker with the card's position. For shortlist actions it also replaces that card with a copy
 * carrying a single interview folder. The job branch finds the returned job by id in the view
 * model's jobs, changes it according to the pending action in searchKeyword, posts the whole list
 * and then clears that action.
 */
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
 * The jobs' list is the view model's jobsData, and the alumni cards are replaced through the
 * adapter's list (the first commit's shrunk names pointed at them).
 *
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
                        // Setting the extras class loader lets CvActionsData be unparcelled with
                        // the app's own classes.
                        CvActionsData::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
                        // On API 33 and above the type-checked overload is used. Older versions
                        // use the deprecated overload with a safe cast, so a value of the wrong
                        // type gives null.
                        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("cv_actions_data", CvActionsData::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("cv_actions_data") as? CvActionsData
                        }
                        parcelable?.also { data ->
                            val action = data.action
                            val slug = data.userSlug
                            // indexOfFirst gives -1 when the slug is not in the adapter's list,
                            // and the event is still tracked.
                            activity.viewModel.tracker.trackResumeCardAction(
                                slug,
                                activity.resumeDataListAdapter.getList().indexOfFirst { it.slug == data.userSlug },
                                TrackListType.WORKPLACE,
                                "",
                                action
                            )
                            // Any other action is only tracked, and the list stays unchanged.
                            if (data.action in listOf("shortlist", "shortlist_undo")) {
                                val userData = activity
                                    .resumeDataListAdapter.getList().find {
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

                                    // copy creates a new instance instead of mutating the object
                                    // the adapter already holds.
                                    val userWithFolder = user.copy(
                                        interviewFolder = ArrayList(folderList)
                                    )

                                    // Every entry with a matching slug is swapped for the same
                                    // copy, and all other entries stay the same objects.
                                    activity.resumeDataListAdapter.submitList(
                                        activity.resumeDataListAdapter.getList().map { if (it.slug == userWithFolder.slug) userWithFolder else it }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // A cancelled result leaves searchKeyword set.
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.viewModel
                    val idList = viewModel.jobs

                    // With no result data, jobId is null and no job matches. A missing extra
                    // defaults to 0.
                    val jobId = result.data?.getIntExtra("job_id", 0)
                    val jobPosition = idList.indexOfFirst { it.id == jobId }
                    val action = viewModel.searchKeyword

                    // Nothing is posted or cleared when no action is pending or the job is not
                    // found, so searchKeyword stays set until a later result.
                    if (action != null && jobPosition != -1) {
                        // Interview action ids match no case here, but they still cause the list
                        // to be re-posted and searchKeyword to be cleared.
                        when (action) {
                            "favorite" -> {
                                idList[jobPosition].apply {
                                    liked = true; disliked = false
                                }
                            }

                            "undo_favorite" -> {
                                idList[jobPosition].apply {
                                    liked = false; disliked = false
                                }
                            }

                            "apply" -> {
                                idList[jobPosition].appliedAt = DateUtil.getCurrentDate()
                            }

                        }
                        // The mutated list instance itself is posted, wrapped in a new
                        // ApiMessageResult.
                        viewModel.jobsData.postValue(ApiMessageResult(null, idList, null, null))
                        viewModel.searchKeyword = null
                    }
                }
            }
        }
    }
}
