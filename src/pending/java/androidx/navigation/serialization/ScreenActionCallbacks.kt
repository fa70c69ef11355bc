/*
 * Dispatches one three-argument callback by the `kind` fixed at construction. Kinds 0 to 4 cast
 * `target` and the arguments and return the result of one static call. Kind 5 handles a job card
 * action on a job list screen. Kind 6 handles Bia chat items and picks its branch from the runtime
 * type of `p2`. Kind 7 tracks views of resume interview videos. Every other kind updates an
 * interview question in the job editor. Any argument of the wrong type makes a cast throw
 * ClassCastException. Kinds from 5 on return Unit.
 */
package androidx.navigation.serialization

import android.content.Intent

import androidx.navigation.NavType

import com.stripe.android.paymentsheet.model.PaymentMethodIncentive
import com.stripe.android.paymentsheet.state.WalletsState
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

import org.hamcrest.TimberLog

import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.event.trackingMicroservice.TrackVideoSource
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionActivationState
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity

/**
 * An instance is itself a function value, so it can be passed wherever `(Any?, Any?, Any?) ->
 * Any?` is expected; `target` and `kind` never change after construction.
 */
class ScreenActionCallbacks(
    val target: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kinds 0 to 4 return at once from their branch; every other kind falls through to the shared
     * `return Unit` at the end.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val owner = target
        when (kind) {
            // Casts the receiver and arguments to this call's parameter types and returns its
            // result unchanged.
            0 -> return RouteSerializerKt.d(
                owner as RouteBuilder,
                p1 as Int,
                p2 as String,
                p3 as NavType<*>
            )

            // The cast to `List<Nothing>` is unchecked: any List passes at runtime, and a wrong
            // element type only fails later, where an element is used.
            1 -> return DefaultPaymentMethodVerticalLayoutInteractor.h(
                owner as DefaultPaymentMethodVerticalLayoutInteractor,
                @Suppress("UNCHECKED_CAST") (p1 as List<Nothing>),
                p2 as WalletsState,
                p3 as PaymentMethodIncentive
            )

            // `p2` is passed without a cast, so any value, including null, is accepted for it.
            2 -> return CancellableContinuationImpl.a(owner as (Throwable) -> Unit, p1 as Throwable, p2, p3 as CoroutineContext)
            // `p2` and `p3` are passed through as they are; only the receiver and `p1` are cast.
            3 -> return MutexImpl.c(owner as MutexImpl, p1 as SelectInstance<*>, p2, p3)
            // `p2` is cast to Unit, so only the Unit object or null gets through.
            4 -> return SemaphoreAndMutexImpl.a(owner as SemaphoreAndMutexImpl, p1 as Throwable, p2 as Unit, p3 as CoroutineContext)

            5 -> {
                val activity = owner as BaseJobListActivity
                val job = p1 as JobData
                val position = p2 as Int
                val action = p3 as String
                // Both values are stored before the branch, so they are also set for action
                // strings that no branch below handles.
                activity.getViewModel().pendingAction = action
                activity.getViewModel().selectedJob = job
                when (action) {
                    "apply" -> {
                        // Tracking runs before handleAction is called, so the apply event is
                        // recorded whatever handleAction then does with the block.
                        activity.getViewModel().trackJobAction(job, position, TrackEventAction.APPLY)

                        // A job with a null slug is passed with an empty slug instead.
                        activity.jobActionHelper.value.handleAction(job.slug ?: "", "apply", "easy_apply") {
                            activity.applyToJob(job, position)
                        }
                    }

                    "complete_ai_video_interview",
                    "complete_ai_text_interview",
                    "complete_ai_audio_interview" -> {

                        activity.getViewModel().trackJobAction(
                            job = job,
                            position = position,
                            eventAction = TrackEventAction.INTERVIEW)

                        // Text and audio actions get their own screens; the video action falls to
                        // the `else` branch and opens JobAiInterviewActivity.
                        val activityClass = when (action) {
                            "complete_ai_text_interview" -> JobTextInterviewActivity::class.java
                            "complete_ai_audio_interview" -> JobAudioInterviewActivity::class.java
                            else -> JobAiInterviewActivity::class.java
                        }
                        val intent = Intent(activity, activityClass)
                        intent.putExtra("job_slug", job.slug)
                        // Launching through interviewLauncher routes the interview screen's result
                        // back to that launcher's callback.
                        activity.interviewLauncher.launch(intent)
                    }

                    "favorite" -> activity.toggleFavorite(job, position, false)
                    "undo_favorite" -> activity.toggleFavorite(job, position, true)
                }
            }

            // `p1` is the message and `p3` the action, and the `is` checks on `p2` choose the
            // branch in order. A `p2` of any other type, or null, does nothing.
            6 -> {
                val activity = owner as BiaChatActivity
                val data = p1 as BiaMessage
                val action = p3 as String

                when {
                    p2 is JobData -> {
                        val job = p2
                        val jobs = data.jobList
                        // The message's job list is published before the lookup. If the job is not
                        // in that list, indexOf gives -1, and that -1 is the position used for
                        // tracking below.
                        JobListSource.publishUniqueJobs(jobs)
                        val position = jobs.indexOf(job)
                        // The current message is stored for every JobData action, including
                        // actions that match no branch.
                        BiaDataStore.currentMessage = data
                        when (action) {
                            "redirect_to_job_list" -> {
                                val search = data.response_metadata?.customData?.jobSearchRequest
                                search.toString()
                                TimberLog.d()
                                val metadata = data.response_metadata
                                // Filters are saved only when both the metadata and its search
                                // request are non-null.
                                if (metadata != null) {
                                    metadata.customData?.jobSearchRequest?.let {
                                        activity.jobFilterHelper.value.saveFilters(it)
                                    }
                                }
                                // Navigation runs even when no filters were saved.
                                activity.navigateToActivity(FreshJobsActivity::class.java, false)
                            }

                            "open_job_detail",
                            "apply",
                            "favorite",
                            "undo_favorite" -> {
                                // Favorite and undo go through handleAction with "sign_in", and
                                // apply with "easy_apply". Opening the detail screen skips
                                // handleAction.
                                when (action) {
                                    "favorite" -> {
                                        activity.jobActionHelper.value.handleAction(job.slug ?: "", "favorite", "sign_in") {
                                            activity.favoriteJob(job, data)
                                        }
                                    }

                                    "undo_favorite" -> {
                                        activity.jobActionHelper.value.handleAction(job.slug ?: "", "undo_favorite", "sign_in") {
                                            activity.undoFavoriteJob(job, data)
                                        }
                                    }

                                    "apply" -> {
                                        activity.jobActionHelper.value.handleAction(job.slug ?: "", "apply", "easy_apply") {
                                            activity.applyToJob(job, data)
                                        }
                                    }

                                    "open_job_detail" -> {
                                        val intent = Intent(activity, CandidateJobDetailActivity::class.java)
                                        intent.putExtra("job_id", job.id)
                                        intent.putExtra("job_slug", job.slug)
                                        intent.putExtra("chat", true)
                                        // The detail screen opens with the chat flag set, and the
                                        // click is tracked after the launch with the position
                                        // found above, which may be -1.
                                        activity.jobDetailLauncher.launch(intent)
                                        activity.getViewModel().trackHelper.trackChatJobClick(
                                            job.slug.orEmpty(),
                                            position
                                        )
                                    }
                                }
                            }

                            "complete_ai_video_interview",
                            "complete_ai_text_interview",
                            "complete_ai_audio_interview" -> {
                                // The slug and the literal "apply" are written into the shared
                                // JobListSource fields before tracking and launching.
                                JobListSource.lastSearchQuery = job.slug
                                JobListSource.searchText = "apply"

                                activity.getViewModel().trackJobAction(job, position, TrackEventAction.INTERVIEW)

                                val activityClass = when (action) {
                                    "complete_ai_text_interview" -> JobTextInterviewActivity::class.java
                                    "complete_ai_audio_interview" -> JobAudioInterviewActivity::class.java
                                    else -> JobAiInterviewActivity::class.java
                                }
                                val intent = activity.createIntent(activityClass)
                                intent.putExtra("job_slug", job.slug)
                                activity.interviewLauncher.launch(intent)
                            }
                        }
                    }

                    // For a bare message item, only "redirect_to_job_list" is handled. It reads
                    // the metadata of `p2`, not of `p1`.
                    p2 is BiaMessage -> {
                        when (action) {
                            "redirect_to_job_list" -> {
                                val search = p2.response_metadata?.customData?.jobSearchRequest
                                search.toString()
                                TimberLog.d()
                                val metadata = p2.response_metadata
                                if (metadata != null) {
                                    metadata.customData?.jobSearchRequest?.let {
                                        activity.jobFilterHelper.value.saveFilters(it)
                                    }
                                }
                                activity.navigateToActivity(FreshJobsActivity::class.java, false)
                            }
                        }
                    }

                    // The message is stored before acting on the resume. Every action other than
                    // "open_resume_detail" is passed on unchanged to both handleAction and
                    // onResumeAction.
                    p2 is ResumeDataForList -> {
                        p2.toString()
                        TimberLog.d()
                        BiaDataStore.currentMessage = data
                        when (action) {
                            "open_resume_detail" -> activity.resumeActionHelper.value.handleAction(p2.slug ?: "", "open_resume_detail") {
                                activity.openResumeDetail(p2)
                            }

                            else -> activity.resumeActionHelper.value.handleAction(p2.slug ?: "", action) {
                                activity.onResumeAction(action, p2)
                            }
                        }
                    }
                    // Only "open_workplace" is handled. It uses startActivity, not a launcher, so
                    // no result comes back here.
                    p2 is SuccessStory -> {
                        TimberLog.d()
                        when (action) {
                            "open_workplace" -> {
                                val intent = Intent(activity, ViewEmployerProfileActivity::class.java)
                                intent.putExtra("slug", p2.workplaceSlug)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
            // Both Long casts need boxed Long values; an Int passed for the duration or the
            // position throws.
            7 -> {
                val activity = owner as ResumeVideosActivity
                val video = p1 as InterviewVideoItem
                val duration = p2 as Long
                val currentPosition = p3 as Long

                // Each user's interview list view is tracked only once
                if (video.userSlug != null) {
                    // `shouldTrack` is the Boolean from add. For a set it is false once the slug
                    // is already in it.
                    val shouldTrack = activity.trackedUserSlugs.add(video.userSlug)
                    if (shouldTrack) {
                        // The role is sent empty, and the video id is sent as both the entity id
                        // and the video id.
                        activity.viewModel.value.trackHelper.trackResumeInterviewListView(
                            viewedBy = video.userSlug ?: "",
                            viewedByRole = "",
                            jobSlug = video.jobSlug,
                            jobTitle = video.jobTitle,
                            entityId = video.id,
                            videoId = video.id,
                            videoDuration = duration,
                            videoCurrentPosition = currentPosition,
                            trackEventSource = TrackVideoSource.RESUME_DETAILS
                        )
                    }
                }
            }
            else -> {
                // Reached by every kind not matched above, for example 8 or -1. `p2` is not cast,
                // only compared with UPDATE, so any other value does nothing.
                val activity = owner as AddEditJobActivity
                val question = p1 as InterviewQuestion
                val updatedText = p3 as String

                if (p2 == QuestionActivationState.UPDATE) {
                    val viewModel = activity.getViewModel()
                    val questions = viewModel.interviewQuestions
                    // Only the edited instance (by identity) gets the new text
                    questions.value = questions.value?.map {
                        if (it === question) it.copy(text = updatedText) else it
                    }
                    // The change notice is sent only after the new list has been assigned.
                    viewModel.onQuestionsChanged()
                }
            }
        }

        // The kinds from 5 on all end here and return Unit.
        return Unit
    }
}
