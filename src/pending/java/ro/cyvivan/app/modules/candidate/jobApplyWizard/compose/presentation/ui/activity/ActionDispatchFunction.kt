/*
 * Sends one callback argument to a handler picked by an integer id, casting the receiver and the
 * argument to the types that id expects. Handlers forward API responses to view-model LiveData,
 * mark fetched filter lists against the current selection, replace state values, launch
 * coroutines, start an activity or replay a click on a view. The secondary constructor fixes id 23
 * and stores a success story, which invoke later passes to the adapter's click callback. Any id
 * without its own branch, 0 included, falls through to the notification history branch, so its
 * receiver must then be a NotificationHistoryViewModel.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.Toast
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemCvActionBinding
import ro.cyvivan.androidapp.databinding.ItemCvContactBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvViewHolder
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.AudioInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.OptionsBackAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.TextInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.WizardActionMarker
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.ExperienceFormViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.StudyFormViewModel
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder.JobInfoRowClickAction
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.SalaryEstimateActivity
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.CandidateJobDetailViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.ApplyAction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.ToggleJobAction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListCoroutine
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CareerLevelFilterState
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CareerLevelFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.view.LanguageFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.BenefitsFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.EducationLevelFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.EmploymentFormFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.EmploymentTypeFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguageFilterViewModel
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvViewModel
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity
import ro.cyvivan.app.modules.common.bia.adapter.SuccessStoryListAdapter
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.ActionButtonViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.SuccessStoryCardViewHolder
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiLoading
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiSuccess

/**
 * Shared single-argument callback: [functionId] selects which handler runs against [receiver].
 */
class ActionDispatchFunction(
    @JvmField val receiver: Any?,
    @JvmField val functionId: Int
) : (Any?) -> Any? {

    /**
     * The story is assigned after the primary constructor has already run story's null
     * initializer, so the stored value is kept.
     */
    constructor(holder: SuccessStoryCardViewHolder, story: SuccessStory) : this(holder, 23) {
        this.story = story
    }

    /**
     * Stays null for every instance built with the primary constructor; only id 23 reads it.
     */
    private var story: SuccessStory? = null

    /**
     * Covers the generic casts such as ArrayList<JobData> and ArrayList<Benefit>, whose element
     * types the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (functionId) {
            // Ids 0, 9, 10, 12, 20, 25 are in src/main/java (same path).
            1 -> {
                val viewModel = receiver as StudyFormViewModel
                val list = argument as ArrayList<*>
                // Wraps the list in ApiSuccess before posting it.
                viewModel.studyResult.postValue(ApiSuccess(data = list))
                Unit
            }
            2 -> {
                val viewModel = receiver as ExperienceFormViewModel
                // Forwards the response unchanged. postValue lets the call come from a background
                // thread.
                viewModel.experienceResult.postValue(argument as ApiResponse<*>)
                Unit
            }
            3 -> {
                val viewModel = receiver as SpokenLanguagesViewModel
                val list = argument as List<*>
                // Runs the list through ViewModelCoroutine on the IO dispatcher inside
                // viewModelScope, which cancels it when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelCoroutine(viewModel, list, null, 8))
                Unit
            }
            4 -> {
                val activity = receiver as CandidateJobDetailActivity
                val response = argument as ApiResponse<*>
                // The spinner shows only while loading; success and error both hide it.
                activity.showLoading(response is ApiLoading<*>)
                if (response is ApiSuccess<*>) {
                    val viewModel = activity.jobDetailViewModel
                    // Null data becomes an empty list, so the similar jobs section is emptied
                    // rather than kept. The count comes from the view model, not from the
                    // response.
                    val list = (response.data as ArrayList<JobData>?) ?: ArrayList()
                    val count = activity.jobDetailViewModel.similarJobsCount
                    val uiState = viewModel.uiState
                    // An error changes only the spinner and leaves uiState as it was.
                    uiState.value = uiState.value.copy(similarJobs = list, similarJobsCount = count)
                }
                Unit
            }
            6 -> {
                val viewModel = receiver as CandidateJobDetailViewModel
                viewModel.result.postValue(argument as ApiResponse<*>)
                Unit
            }
            7 -> {
                val granted = argument as Boolean
                (receiver as BaseJobListActivity).permissionGranted.value = granted
                Unit
            }
            8 -> {
                val activity = receiver as BulkApplyActivity
                val action = argument as BulkApplyAction
                // ApplyAction starts the apply coroutine and ToggleJobAction updates the
                // selection. Any other BulkApplyAction throws NoWhenBranchMatchedException.
                if (action is ApplyAction) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = JobListCoroutine(viewModel, null, 0))
                } else {
                    if (action !is ToggleJobAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    val viewModel = activity.viewModel
                    // A job without a slug is tracked as the empty string.
                    val jobSlug = action.job.slug ?: ""
                    val selected = action.selected
                    val selectedSlugs = viewModel.selectedJobSlugs
                    // The toggle carries the wanted state, so repeated events with the same value
                    // leave the set unchanged. For example, two selected=true events for "a" still
                    // leave a single "a".
                    if (selected) {
                        if (!selectedSlugs.contains(jobSlug)) {
                            selectedSlugs.add(jobSlug)
                        }
                    } else if (selectedSlugs.contains(jobSlug)) {
                        selectedSlugs.remove(jobSlug)
                    }
                    val uiState = viewModel.uiState
                    // Only the apply button's state is recomputed; the job rows are not rebuilt
                    // here.
                    uiState.value = uiState.value.copy(isApplyEnabled = !viewModel.selectedJobSlugs.isEmpty())
                }
                Unit
            }
            11 -> {
                val viewModel = receiver as CareerLevelFilterViewModel
                val list = argument as ArrayList<*>
                // Replaces the career level state with the new list and both flags set to false.
                viewModel.careerLevelState.value = CareerLevelFilterState(list, false, false)
                Unit
            }
            13 -> {
                val viewModel = receiver as BenefitsFilterViewModel
                val list = argument as ArrayList<Benefit>
                // Each fetched benefit whose id matches a filter benefit is marked selected in
                // place before the list is posted. For example, filter ids {2} over fetched ids
                // [1, 2, 3] mark only 2. Unmatched items keep the isSelected value they arrived
                // with.
                if (!viewModel.filter.benefits.isEmpty()) {
                    for (selected in viewModel.filter.benefits) {
                        for (benefit in list) {
                            if (benefit.id == selected.id) {
                                benefit.isSelected = true
                            }
                        }
                    }
                }
                viewModel.benefitList.postValue(list)
                Unit
            }
            14 -> {
                val viewModel = receiver as EducationLevelFilterViewModel
                val list = argument as ArrayList<GeneralData>
                // Same in-place marking as for benefits, matched against the view model's
                // selectedItems.
                if (!viewModel.selectedItems.isEmpty()) {
                    for (selected in viewModel.selectedItems) {
                        for (item in list) {
                            if (item.id == selected.id) {
                                item.isSelected = true
                            }
                        }
                    }
                }
                viewModel.items.postValue(list)
                Unit
            }
            15 -> {
                val viewModel = receiver as EmploymentFormFilterViewModel
                val list = argument as ArrayList<GeneralData>
                // Same in-place marking, matched against selectedItems.
                if (!viewModel.selectedItems.isEmpty()) {
                    for (selected in viewModel.selectedItems) {
                        for (item in list) {
                            if (item.id == selected.id) {
                                item.isSelected = true
                            }
                        }
                    }
                }
                viewModel.items.postValue(list)
                Unit
            }
            16 -> {
                val viewModel = receiver as EmploymentTypeFilterViewModel
                val list = argument as ArrayList<GeneralData>
                val employmentType = viewModel.filter.employmentType
                // A null or empty employment type posts the list without marking anything.
                if (employmentType != null && !employmentType.isEmpty()) {
                    for (selected in viewModel.filter.employmentType ?: ArrayList()) {
                        for (item in list) {
                            if (item.id == selected.id) {
                                item.isSelected = true
                            }
                        }
                    }
                }
                viewModel.items.postValue(list)
                Unit
            }
            17 -> {
                val viewModel = receiver as SpokenLanguageFilterViewModel
                val list = argument as ArrayList<GeneralData>
                // Same in-place marking, matched against the filter's spoken languages.
                if (!viewModel.filter.spokenLanguages.isEmpty()) {
                    for (selected in viewModel.filter.spokenLanguages) {
                        for (item in list) {
                            if (item.id == selected.id) {
                                item.isSelected = true
                            }
                        }
                    }
                }
                viewModel.items.postValue(list)
                Unit
            }
            18 -> {
                val viewModel = receiver as VideoCvViewModel
                // Forwards the response unchanged.
                viewModel.result.postValue(argument as ApiResponse<*>)
                Unit
            }
            19 -> {
                val callback = receiver as com.stripe.android.payments.core.authentication.CallbackLambdas
                // Calls the receiver with no arguments; the argument is ignored.
                callback.invoke()
                Unit
            }
            // Id 21 (the easy apply's answer, on LoginViewModel.passwordResetState) is in src/main/java (same path).
            22 -> {
                val holder = receiver as ActionButtonViewHolder
                TimberLog.d(arrayOfNulls<Any>(0))
                // Delegates to the holder's action; the argument is ignored.
                holder.onAction()
                Unit
            }
            23 -> {
                val holder = receiver as SuccessStoryCardViewHolder
                // The click reaches the callback only when the holder is bound to a
                // SuccessStoryListAdapter that has onStoryClick set, and a story was given at
                // construction. In every other case nothing happens.
                if (holder.bindingAdapter is SuccessStoryListAdapter) {
                    val bindingAdapter = holder.bindingAdapter as SuccessStoryListAdapter
                    val onStoryClick = bindingAdapter.onStoryClick
                    story?.let { onStoryClick?.invoke(it) }
                }
                Unit
            }
            24 -> {
                val activity = receiver as BaseCvViewActivity
                val resume = argument as ResumeDataForList
                // A resume without a slug sends an empty user slug.
                val userSlug = resume.slug ?: ""
                val jobSlug = activity.cvViewModel.jobSlug
                // Opens the employer CV screen for this resume within the view model's job. The
                // current screen stays on the back stack.
                val intent = Intent(activity, EmployerCvViewActivity::class.java)
                intent.putExtra("job_slug", jobSlug)
                intent.putExtra("user_slug", userSlug)
                activity.startActivity(intent)
                Unit
            }
            26 -> {
                // Replays a click on the action row's container, so that view's own click listener
                // runs. The holder's binding must be an ItemCvActionBinding.
                val holder = receiver as CvViewHolder
                (holder.binding as ItemCvActionBinding).actionContainer.callOnClick()
                Unit
            }
            // Id 27 (a conversation fetched for the conversation list) is in src/main/java (same path).
            28 -> {
                // Same as id 26, but the holder's binding must be an ItemCvContactBinding.
                val holder = receiver as CvViewHolder
                (holder.binding as ItemCvContactBinding).actionContainer.callOnClick()
                Unit
            }
            else -> {
                val viewModel = receiver as NotificationHistoryViewModel
                // Forwards the response unchanged to the notification history's LiveData.
                viewModel.notificationsResult.postValue(argument as ApiResponse<*>)
                Unit
            }
        }
    }
}
