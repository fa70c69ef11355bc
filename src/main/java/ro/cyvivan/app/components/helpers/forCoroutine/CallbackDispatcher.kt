/*
 * Runs one of many small callbacks through a single Function1 class. Each instance fixes a case
 * number, a target and an argument when it is built. invoke casts those, plus the value supplied
 * at call time, to the types that case expects and runs its handler. Most cases either turn a
 * Retrofit Response and its ApiResponse into an ApiMessageResult or ApiErrorResult posted to a
 * view model, or forward a UI event such as a date pick, text change, click or suggestion choice
 * to an activity, adapter or view model. Every handled case returns Unit, and a caseId without a
 * branch throws IllegalStateException. The caller must pair each id with exactly the types its
 * branch casts to, or invoke fails with a ClassCastException.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.EducationViewHolder
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.EditJobTypePreferencesActivity
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvSkillsViewModel
import ro.cyvivan.app.entity.company.CvViewEducation
import android.view.View
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.components.network.api.JobsApiClient
import androidx.compose.runtime.MutableState
import java.util.Calendar
import retrofit2.Response
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.ExperienceFormViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.StudyFormViewModel
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.app.entity.openapi.JobApplyWizardData
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.CandidateJobDataViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.WalletViewModel

import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthStatsActivity
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.entity.JobListResult
import android.content.Intent
import ro.cyvivan.app.components.compose.navigation.BottomFabActions
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity

/**
 * Shared callback that runs the handler selected by [caseId] on the captured [target] and
 * [argument]. Only the interview options' choice (6), the wallet's header info (7), the own CV's applications (8), the CV worth's benefit (9), the CV editor's cases (11-13, 15), the apply
 * wizard's cases (17-20, 23) and the job list's keyword suggestion (25) are written here; the
 * whole first-commit file waits in
 * src/pending/java (same path) with the cases of screens not built yet.
 */
class CallbackDispatcher(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * value is the only input given at call time; target and argument never change after
     * construction. Casts to generic types such as List<GeneralData> or MutableState<Boolean> only
     * check the raw class, so a wrong element type shows up later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseId) {
        // The response counts as successful only if its HTTP code succeeded and the body's data is
        // non-null. Any other outcome sets a bare ApiErrorResult.
        8 -> {
            val response = target as Response<*>
            val state = (argument as OwnCvViewModel).state
            val data = (value as ApiResponse<*>).data
            if (response.isSuccessful && data != null) {
                // When items is null, an empty ArrayList is used. For example, a 200 response
                // whose JobListResult has no items shows an empty list, not an error.
                state.value = ApiMessageResult(null, (data as JobListResult).items ?: ArrayList<Any>(), null, null)
            } else {
                state.value = ApiErrorResult()
            }
            Unit
        }
        // Builds a job search for the clicked benefit. The benefit becomes a parent filter keyed
        // by its typeId, holding one selected child keyed by its own id. The results are sorted by
        // salary.
        9 -> {
            val benefit = target as Benefit
            val activity = argument as CvWorthStatsActivity
            // A null benefit name becomes an empty string in both the parent and the child filter.
            val benefitFilter = GeneralObject(benefit.typeId, benefit.name ?: "", childList = arrayListOf(GeneralObject(benefit.id, benefit.name ?: "", selected = true)))
            val filters = JobSearch()
            // When there is no salary suggestion or occupation, the keyword is empty.
            filters.keyword = activity.cvWorthStats.salarySuggestion?.occupation ?: ""
            filters.benefits = arrayListOf(benefitFilter)
            filters.sort = "salary"
            activity.openJobList(filters)
            Unit
        }
        // Passes the row's education to the adapter's onAction with action code 0. If
        // bindingAdapter is not an EducationAdapter, the cast throws. If onAction is null, nothing
        // happens.
        11 -> {
            val holder = target as EducationViewHolder
            val education = argument as CvViewEducation
            (holder.bindingAdapter as EducationAdapter).onAction?.invoke(education, 0)
            Unit
        }
        // Keeps the view model's salary in step with the salary field's text.
        12 -> {
            val input = target as MaterialAutoCompleteTextView
            val activity = argument as EditJobTypePreferencesActivity
            val text = value as String
            // Both branches require focus, so text that changes while the field is unfocused
            // leaves the stored salary as it was.
            if (text.isNotBlank() && input.hasFocus()) {
                try {
                    // toInt does not trim and rejects values outside Int range. For example,
                    // "12a", " 1500" and "99999999999" all throw NumberFormatException and store
                    // 0.
                    activity.viewModel.setSalaryAmount(text.toInt())
                } catch (e: NumberFormatException) {
                    activity.viewModel.setSalaryAmount(0)
                }
            } else if (text.isBlank() && input.hasFocus()) {
                // Clearing the focused field resets the amount to 0 instead of keeping the last
                // value.
                activity.viewModel.setSalaryAmount(0)
            }
            Unit
        }
        13 -> {
            val calendar = target as Calendar
            val activity = argument as EditCvActivity
            // The same captured Calendar is reused, so each pick overwrites the previous time
            // before the Date is taken from it.
            calendar.timeInMillis = value as Long
            activity.formViewModel.birthDate.postValue(calendar.time)
            val errorView = activity.binding.personalInfo.birthDateError
            // Reloads the error text in the language that JobsApiClient currently holds, then
            // hides it. INVISIBLE keeps the view's layout space, so the views around it do not
            // shift.
            errorView.text = activity.getStringOnRequestedLanguage(
                JobsApiClient.instance.language,
                R.string.msg_error_birthday_requested
            )
            errorView.visibility = View.INVISIBLE
            Unit
        }
        // For example, languages [A, B] and levels [x, y, z] post six entries in the order A-x,
        // A-y, A-z, B-x, B-y, B-z. An empty list on either side posts an empty list.
        15 -> {
            val viewModel = target as CvSkillsViewModel
            val languages = argument as List<GeneralData>
            // A null level id becomes level 0, and null names become empty strings. The third
            // SpokenLanguage field is an empty string for every entry.
            val levels = value as List<GeneralData>
            // One entry for every language and level combination
            viewModel.spokenLanguages.postValue(ArrayList(languages.flatMap { language -> levels.map { level -> SpokenLanguage(language.id, language.name ?: "", "", Level(level.id?.toInt() ?: 0, level.name ?: "")) } }))
            Unit
        }
        17 -> {
            val calendar = target as Calendar
            val activity = argument as JobApplyPersonalDataActivity
            // The picker's epoch milliseconds. The birth date is posted before onBirthDateSelected
            // runs.
            calendar.timeInMillis = value as Long
            activity.viewModel.birthDate.postValue(calendar.time)
            // postValue applies the date on the main thread later. So while onBirthDateSelected
            // runs, reading birthDate's current value can still return the previous date.
            activity.onBirthDateSelected()
            Unit
        }
        18 -> {
            val response = target as Response<*>
            val result = (argument as StudyFormViewModel).validationResult
            val apiResponse = value as ApiResponse<*>
            // Success is judged by the Retrofit HTTP code, while the event depends on the
            // statusCode in the body. These can differ: for example, HTTP 200 with statusCode 201
            // sends new_cv.
            if (response.isSuccessful) {
                // Only 200 and 201 send an event, edit_cv and new_cv respectively. Case 19
                // follows the same rules.
                when (apiResponse.statusCode ?: 0) {
                    200 -> EventBus.post("edit_cv")
                    201 -> EventBus.post("new_cv")
                }
                // A success with a null statusCode posts a message result with 0 and sends no
                // event.
                result.postValue(ApiMessageResult(apiResponse.statusCode ?: 0))
            } else {
                // The failure result keeps the HTTP code, the body's error field and the response
                // headers.
                result.postValue(ApiErrorResult(response.code(), apiResponse.error, response.headers()))
            }
            Unit
        }
        // Follows the same flow as case 18, but the result goes to the experience form's
        // loadingState.
        19 -> {
            val response = target as Response<*>
            val result = (argument as ExperienceFormViewModel).loadingState
            val apiResponse = value as ApiResponse<*>
            if (response.isSuccessful) {
                when (apiResponse.statusCode ?: 0) {
                    200 -> EventBus.post("edit_cv")
                    201 -> EventBus.post("new_cv")
                }
                result.postValue(ApiMessageResult(apiResponse.statusCode ?: 0))
            } else {
                result.postValue(ApiErrorResult(response.code(), apiResponse.error, response.headers()))
            }
            Unit
        }
        // Builds the same cross product as case 15, for the apply wizard's view model. For
        // example, 3 languages and 4 levels post 12 entries.
        20 -> {
            val viewModel = target as SpokenLanguagesViewModel
            val languages = argument as List<GeneralData>
            val levels = value as List<GeneralData>
            // One entry for every language and level combination
            viewModel.spokenLanguages.postValue(ArrayList(languages.flatMap { language -> levels.map { level -> SpokenLanguage(language.id, language.name ?: "", "", Level(level.id?.toInt() ?: 0, level.name ?: "")) } }))
            Unit
        }
        // On success, posts an empty message result and hands the body to ApplyWizardSteps as a
        // raw list. It then posts a JobApplyWizardData wrapping the activity that
        // JobApplyStepRouter resolves from the steps left.
        23 -> {
            val response = target as Response<*>
            val viewModel = argument as CandidateJobDataViewModel
            if (response.isSuccessful) {
                viewModel.wizardResult.postValue(ApiMessageResult())
                // A null body is passed on as null, while a body that is not a List fails the
                // cast. setSteps runs before stepsLeft, so the resolved activity reflects this
                // response's steps.
                okhttp3.internal.platform.ApplyWizardSteps.setSteps(response.body() as List<*>?)
                viewModel.errorResult.postValue(JobApplyWizardData(JobApplyStepRouter.resolveStepActivity(okhttp3.internal.platform.ApplyWizardSteps.stepsLeft())))
            } else {
                // A failed response posts only a bare error to wizardResult; errorResult is left
                // as it was.
                viewModel.wizardResult.postValue(ApiErrorResult())
            }
            Unit
        }
        // Handles the bottom FAB choice. Video and audio interviews open directly when authManager
        // reports a signed-in user. Otherwise AuthActivity starts with a bottom_fab_action extra
        // naming the requested interview. The text interview opens without any sign-in check.
        6 -> {
            val activity = target as BaseNavActivity
            // target starts every activity, while origin is used only for its runtime class in the
            // talent-context check.
            val origin = argument as BaseNavActivity
            when (value as BottomFabActions) {
                BottomFabActions.VideoInterview -> if (activity.authManager.isAuthenticated) {
                    activity.startActivity(Intent(activity, AiInterviewActivity::class.java))
                } else {
                    val intent = Intent(activity, AuthActivity::class.java)
                    intent.putExtra("bottom_fab_action", "start_video_interview")
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so the auth
                    // screen becomes the only activity in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                BottomFabActions.AudioInterview -> if (activity.authManager.isAuthenticated) {
                    activity.startActivity(Intent(activity, JobAudioInterviewActivity::class.java))
                } else {
                    val intent = Intent(activity, AuthActivity::class.java)
                    intent.putExtra("bottom_fab_action", "start_audio_interview")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                BottomFabActions.TextInterview -> {
                    val intent = Intent(activity, BiaChatActivity::class.java)
                    // from_audio_interview is added only when RedirectHelper treats origin's class
                    // as a talent context.
                    if (RedirectHelper().isTalentContext(origin::class)) {
                        intent.putExtra("from_audio_interview", true)
                    }
                    activity.startActivity(intent)
                }
            }
            Unit
        }
        7 -> {
            val response = target as Response<*>
            val status = (argument as WalletViewModel).statusLiveData
            val apiResponse = value as ApiResponse<*>
            if (response.isSuccessful) {
                // A success with null data posts a default HeaderInfo, so observers get a non-null
                // header object on every success.
                status.postValue(ApiMessageResult(null, apiResponse.data as HeaderInfo? ?: HeaderInfo(), null, null))
            } else {
                // The failure result carries the HTTP code, the body's error and the headers.
                status.postValue(ApiErrorResult(response.code(), apiResponse.error, response.headers(), null, 8))
            }
            Unit
        }
        // Applies a chosen search suggestion. The search view model records the choice, the item's
        // name becomes the job list's query, and the search UI is closed.
        25 -> {
            val activity = target as BaseJobListActivity
            val isSearchActive = argument as MutableState<Boolean>
            val item = value as QueryResultItem
            activity.searchViewModel.selectSuggestion(item)
            val viewModel = activity.getViewModel()
            // The jobs, title and my_jobs types take the same path as the else branch. Only
            // resume_search_alert skips the query update.
            when (item.type) {
                "jobs" -> viewModel.updateSearchQuery(item.name)
                "title" -> viewModel.updateSearchQuery(item.name)
                "my_jobs" -> viewModel.updateSearchQuery(item.name)
                "resume_search_alert" -> {}
                else -> viewModel.updateSearchQuery(item.name)
            }
            // This runs for every type, including resume_search_alert, so choosing any suggestion
            // closes the search.
            isSearchActive.value = false
            Unit
        }
        else -> throw IllegalStateException("case $caseId is not in the build")
    }
}
