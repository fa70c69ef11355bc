/*
 * Runs many kinds of callback through a single Function1 class. Each instance fixes a case number
 * with a target and an argument, and invoke casts those, plus the call-time value, to the types
 * its case expects. Several cases hand off to static handlers on list helpers, the places helper
 * or the upload service, and return what those handlers return. The other cases post Retrofit
 * outcomes to view-model LiveData, forward row clicks to adapter callbacks, fill a LazyListScope
 * with items and a final item, or save loaded lists before passing them on. Any caseId without its
 * own branch runs the benefit-filter toggle, so a mismatched id and set of types fails with a
 * ClassCastException.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.firebase.storage.UploadTask

import java.util.Calendar

import okhttp3.ResponseBody

import retrofit2.Response

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.TalentCardSmallBinding
import ro.cyvivan.app.components.compose.navigation.BottomFabActions
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.components.service.MainUploadService
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.entity.openapi.JobApplyWizardData
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.WalletViewModel
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthStatsActivity
import ro.cyvivan.app.modules.candidate.editCv.adapter.AiInterviewVideoListAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationListAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.EducationViewHolder
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.InterviewVideoViewHolder
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.EditJobTypePreferencesActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvResumeViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvSkillsViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.IndexedListAccessor
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobTextInterviewComposables
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.LazyItemContent
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.ExperienceFormViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.StudyFormViewModel
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder.JobDetailViewHolder
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.data.helper.CareerLevelFilterListHelper
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.RequestFailed
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.RequestSucceeded
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.BulkApplyJobItems
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.BulkApplyScreenComposables
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.adapter.BenefitFilterAdapter
import ro.cyvivan.app.modules.candidate.jobList.filters.helper.BenefitListHelper
import ro.cyvivan.app.modules.candidate.jobList.filters.view.BenefitFilterActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Shared callback that runs the handler selected by [caseId] on the captured [target] and [argument].
 */
class CallbackDispatcher(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds case 4 with the arguments swapped: searchType is stored as target and the callback as
     * argument. This is the order in which case 4 casts them back.
     */
    constructor(
        callback: Function1<FindAutocompletePredictionsResponse, Unit>,
        searchType: PlacesSearchType,
    ) : this(4, searchType, callback)

    /**
     * Casts to generic types such as List<SearchableItem> or Function1<Any?, Unit> only check the
     * raw class. A wrong element or parameter type fails later, inside the handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseId) {
        // Cases 8 (the own CV's applications), 9 (the CV worth's benefit), 11, 12, 13 and 15 (the CV editor's) are in src/main/java (same path).
        // Cases 0 to 3 pass the captured callback together with the loaded list to a static
        // handler on the helper.
        0 -> SearchableBenefitListHelper.onDataLoaded(target as SearchableBenefitListHelper, argument as Function1<Any?, Unit>, value as List<SearchableItem>)
        // The helper receives the loaded language levels together with the captured callback.
        1 -> SpokenLanguageLevelListHelper.onLevelsLoaded(target as SpokenLanguageLevelListHelper, argument as Function1<Any?, Unit>, value as List<SpokenLanguageLevelsObj>)
        2 -> SpokenLanguageListHelper.onLanguagesLoaded(target as SpokenLanguageListHelper, argument as Function1<Any?, Unit>, value as List<SearchableItem>)
        3 -> SupportedLocalesListHelper.onLocalesLoaded(target as SupportedLocalesListHelper, argument as Function1<Any?, Unit>, value as List<SearchableItem>)
        // The callback is passed first, then the search type and the predictions response.
        4 -> PlacesAutocompleteHelper.onAutocompleteResponse(argument as Function1<FindAutocompletePredictionsResponse, Unit>, target as PlacesSearchType, value as FindAutocompletePredictionsResponse)
        // Gives the upload service the captured string and the snapshot of the finished upload,
        // and returns onUploadSuccess's result unchanged.
        5 -> MainUploadService.onUploadSuccess(target as MainUploadService, argument as String, value as UploadTask.TaskSnapshot)
        // Case 6 (the interview options' choice) is in src/main/java (same path).
        7 -> {
            // On success, a null data field is replaced by a default HeaderInfo. On failure, the
            // HTTP code, the body's errorData and the headers are posted.
            val response = target as Response<*>
            val status = (argument as WalletViewModel).statusLiveData
            val apiResponse = value as ApiResponse<*>
            if (response.isSuccessful) {
                status.postValue(ApiMessageResult(null, apiResponse.data as HeaderInfo? ?: HeaderInfo()))
            } else {
                status.postValue(ApiErrorResult(response.code(), apiResponse.errorData, response.headers()))
            }
            Unit
        }
        // Passes a tap on an interview video row to the adapter's onAction with code 19.
        10 -> {
            val holder = target as InterviewVideoViewHolder
            val item = argument as InterviewVideoItem
            // -1 is RecyclerView's NO_POSITION, meaning the holder is no longer bound to a
            // position. In that case the tap is dropped.
            if (holder.bindingAdapterPosition != -1) {
                (holder.bindingAdapter as AiInterviewVideoListAdapter).onAction?.invoke(item, 19)
            }
            Unit
        }
        // Both outcomes go to errorMessage: the resume text on success, or a bare error on
        // failure.
        14 -> {
            val response = target as Response<*>
            val result = (argument as EditCvResumeViewModel).errorMessage
            if (response.isSuccessful) {
                // string() reads and consumes the OkHttp body, so it can be read only once. A null
                // body posts an empty string.
                result.postValue(ApiMessageResult(null, (response.body() as ResponseBody?)?.string() ?: ""))
            } else {
                result.postValue(ApiErrorResult())
            }
            Unit
        }
        // Fills the text interview's lazy list with one item per question of the first question
        // group, followed by one bottom-bar item.
        16 -> {
            val state = target as JobTextInterviewUiState
            val onEvent = argument as Function1<Any?, Unit>
            val scope = value as LazyListScope
            // state.questions must hold at least one group. When the first group's questions is
            // null, nothing is added, not even the bottom bar.
            val questions = state.questions[0].questions
            if (questions != null) {
                val keySelector = com.stripe.android.paymentsheet.forms.a(25)
                // The count, key function, content type and item content are all built from the
                // same questions list, so they index the same data.
                scope.items(
                    questions.size,
                    coil3.network.okhttp.internal.c(2, keySelector, questions),
                    IndexedListAccessor(questions, 0),
                    composableLambdaInstance(2039820996, true, LazyItemContent(questions, state, onEvent)) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The bottom bar is added after the question items, so it always comes last in the
                // list.
                scope.item(content = JobTextInterviewComposables.bottomBarLambda)
            }
            Unit
        }
        17 -> {
            val calendar = target as Calendar
            val activity = argument as JobApplyPersonalDataActivity
            // Every pick reuses the one captured Calendar, so each new value replaces the last.
            // The activity is notified right after the post is queued.
            calendar.timeInMillis = value as Long
            activity.viewModel.birthDate.postValue(calendar.time)
            activity.onBirthDateSelected()
            Unit
        }
        // HTTP success comes from the Retrofit code, but the event comes from the body's
        // statusCode. 200 sends edit_cv and 201 sends new_cv. Any other value, including a null
        // read as 0, sends nothing but still posts a message result.
        18 -> {
            val response = target as Response<*>
            val result = (argument as StudyFormViewModel).validationResult
            val apiResponse = value as ApiResponse<*>
            if (response.isSuccessful) {
                when (apiResponse.statusCode ?: 0) {
                    200 -> EventBus.sendEvent("edit_cv")
                    201 -> EventBus.sendEvent("new_cv")
                }
                result.postValue(ApiMessageResult(apiResponse.statusCode ?: 0))
            } else {
                // The failure result keeps the HTTP code, the body's errorData and the response
                // headers.
                result.postValue(ApiErrorResult(response.code(), apiResponse.errorData, response.headers()))
            }
            Unit
        }
        // Mirrors case 18 for the experience form, posting to loadingState instead.
        19 -> {
            val response = target as Response<*>
            val result = (argument as ExperienceFormViewModel).loadingState
            val apiResponse = value as ApiResponse<*>
            if (response.isSuccessful) {
                when (apiResponse.statusCode ?: 0) {
                    200 -> EventBus.sendEvent("edit_cv")
                    201 -> EventBus.sendEvent("new_cv")
                }
                result.postValue(ApiMessageResult(apiResponse.statusCode ?: 0))
            } else {
                result.postValue(ApiErrorResult(response.code(), apiResponse.errorData, response.headers()))
            }
            Unit
        }
        // For example, languages [A, B] and levels [x, y, z] post six entries: A-x, A-y, A-z, B-x,
        // B-y, B-z. A null level id becomes 0 and null names become empty strings. The third field
        // is null, and the list from flatMap is posted as is.
        20 -> {
            val viewModel = target as SpokenLanguagesViewModel
            val languages = argument as List<GeneralData>
            val levels = value as List<GeneralData>
            // One entry for every language and level combination
            viewModel.spokenLanguages.postValue(languages.flatMap { language -> levels.map { level -> SpokenLanguage(language.id, language.name ?: "", null, Level(level.id?.toInt() ?: 0, level.name ?: "")) } })
            Unit
        }
        // Takes the first stats entry with id 0 and reports it through the pager adapter's
        // onStatsClick as 0, with its label and application count. A null list or no matching
        // entry does nothing.
        21 -> {
            val stats = target as ArrayList<JobApplicationStatsItem>?
            val holder = argument as JobDetailViewHolder
            val item = stats?.find { it.id == 0 }
            if (item != null) {
                (holder.bindingAdapter as JobDetailPagerAdapter).onStatsClick?.invoke(0, item.label, item.nrApplications)
            }
            Unit
        }
        // Passes the captured evaluation to the pager adapter's onEvaluationClick. Unlike case 10,
        // the holder's position is not checked.
        22 -> {
            val holder = target as JobDetailViewHolder
            val evaluation = argument as Evaluation
            (holder.bindingAdapter as JobDetailPagerAdapter).onEvaluationClick?.invoke(evaluation)
            Unit
        }
        // On success, the body's steps are stored before stepsLeft is read, so the activity chosen
        // by JobApplyStepRouter reflects this response. That activity is then posted inside a
        // JobApplyWizardData.
        23 -> {
            val response = target as Response<*>
            val viewModel = argument as CandidateJobDataViewModel
            if (response.isSuccessful) {
                viewModel.wizardResult.postValue(ApiMessageResult())
                okhttp3.internal.platform.ApplyWizardSteps.setSteps(response.body() as List<*>?)
                viewModel.errorResult.postValue(JobApplyWizardData(JobApplyStepRouter.resolveStepActivity(okhttp3.internal.platform.ApplyWizardSteps.stepsLeft())))
            } else {
                // Failure touches only wizardResult.
                viewModel.wizardResult.postValue(ApiErrorResult())
            }
            Unit
        }
        // Copies the loaded career levels into a new ArrayList and passes that same object to both
        // the save and the callback. Later changes to value reach neither.
        24 -> {
            val helper = target as CareerLevelFilterListHelper
            val callback = argument as Function1<Any?, Unit>
            val careerLevels = ArrayList(value as List<Any?>)
            helper.saveDataToStorage(careerLevels)
            callback.invoke(careerLevels)
            Unit
        }
        25 -> {
            val activity = target as BaseJobListActivity
            val isSearchActive = argument as MutableState<Boolean>
            val item = value as QueryResultItem
            // Records the choice with onResultSelected, reads the job list view model from the
            // activity's viewModel property, and copies the item's name into the query for every
            // type except resume_search_alert.
            activity.searchViewModel.onResultSelected(item)
            val viewModel = activity.viewModel
            when (item.type) {
                "jobs" -> viewModel.updateSearchQuery(item.name)
                "title" -> viewModel.updateSearchQuery(item.name)
                "my_jobs" -> viewModel.updateSearchQuery(item.name)
                "resume_search_alert" -> {}
                else -> viewModel.updateSearchQuery(item.name)
            }
            // Runs for every type, so any choice closes the search.
            isSearchActive.value = false
            Unit
        }
        // Fills the bulk-apply list with one item per job, then a footer item at the end.
        26 -> {
            val state = target as BulkApplyUiState
            val onAction = argument as Function1<Any?, Unit>
            val scope = value as LazyListScope
            val jobs = state.jobs
            // The key is null, so Compose keys each item by its index, and item identity follows
            // position when jobs are reordered.
            scope.items(
                jobs.size,
                null,
                IndexedListAccessor(jobs, 1),
                composableLambdaInstance(2039820996, true, BulkApplyJobItems(jobs, onAction)) as @Composable LazyItemScope.(Int) -> Unit
            )
            scope.item(content = BulkApplyScreenComposables.footerItem)
            Unit
        }
        // Maps the response's HTTP outcome to a side effect: RequestSucceeded for a 2xx code,
        // RequestFailed otherwise. The body is never read.
        27 -> {
            val viewModel = argument as JobListViewModel
            if ((target as Response<*>).isSuccessful) {
                JobListViewModel.launchSideEffect(viewModel, RequestSucceeded)
            } else {
                JobListViewModel.launchSideEffect(viewModel, RequestFailed)
            }
            Unit
        }
        // Makes two separate ArrayList copies, so the list handed to the callback is not the same
        // object passed to saveDataToStorage.
        28 -> {
            val helper = target as BenefitListHelper
            val callback = argument as Function1<Any?, Unit>
            val benefits = value as List<Benefit>
            helper.saveDataToStorage(ArrayList(benefits))
            callback.invoke(ArrayList(benefits))
            Unit
        }
        else -> {
            // Toggles a benefit on the filter screen. The clicked benefit is copied with selected
            // flipped, and the clicked object itself is left unchanged.
            val activity = target as BenefitFilterActivity
            val adapter = argument as BenefitFilterAdapter
            val clicked = value as Benefit
            val benefit = clicked.copy(selected = !clicked.selected)
            val viewModel = activity.viewModel
            val filters = viewModel.savedFilters
            // Benefit 99 toggles the remote filter instead of the benefit list
            if (benefit.id != 99) {
                // For ordinary ids, viewModel.benefits is treated as a set keyed by id. An id
                // already present is removed; otherwise the flipped copy is added. For example,
                // tapping id 5 twice adds it and then removes it.
                val index = viewModel.benefits.indexOfFirst { it.id == benefit.id }
                if (index != -1) viewModel.benefits.removeAt(index) else viewModel.benefits.add(benefit)
            } else {
                // The new selected state becomes remote as 1 or 0, and the filters are saved at
                // once. viewModel.benefits is not changed for this id.
                filters.remote = if (benefit.selected) 1 else 0
                viewModel.filterHelper.saveFilters(filters)
            }
            // Copies the adapter's current list, replaces the entry with the same id by the
            // flipped copy, and submits the new list so the differ rebinds that row. If the id is
            // not on screen, nothing is submitted.
            val currentList = adapter.differ.currentList.toMutableList()
            val position = currentList.indexOfFirst { it.id == benefit.id }
            if (position != -1) {
                currentList[position] = benefit
                adapter.differ.submitList(currentList)
            }
            Unit
        }
    }
}
