/*
 * Runs one stored callback through one of several handlers chosen by the branch number. A
 * secondary constructor takes the view model before the response and stores them swapped, so
 * handlers read first as the m0 response and second as the view model. Most handlers test
 * responseCallProcessor.a.h(), then post to the view model's holders with an item removed, added
 * or marked, or with an error. Others load a story logo, launch a snackbar or a coroutine task,
 * forward adapter clicks, map language codes to names, or route actions from the employer job
 * list. Branch numbers with no case here do nothing and return Unit.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.m0
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.Platform
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.entity.openapi.JobDetailBenefit
import ro.cyvivan.app.entity.openapi.JobDetailBenefitItem
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.QuerySuggestionResponse
import ro.cyvivan.app.entity.openapi.QuerySuggestionResultItem
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobDetail.view.JobDetailAction
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.SuccessStoryViewHolder
import ro.cyvivan.app.modules.common.filters.adapter.BenefitListAdapter
import ro.cyvivan.app.modules.common.filters.adapter.viewHolder.BenefitChipViewHolder
import ro.cyvivan.app.modules.common.jobDetail.adapter.JobDetailBenefitListAdapter
import ro.cyvivan.app.modules.common.jobDetail.adapter.viewholder.BenefitViewHolder
import ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.JobSearchAlertViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.ResumeSearchAlertViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.SlugCoroutineTask
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.common.wallet.adapter.TransactionOperationListAdapter
import ro.cyvivan.app.modules.common.wallet.adapter.viewholder.WalletOperationViewHolder
import ro.cyvivan.app.modules.common.wallet.filter.view.WalletFilterDialog
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.addJob.viewModel.AddJobViewModel
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ActivateJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ArchiveJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.EditJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.FilterByChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MoveJobToPassive
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.OpenFolder
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.Refresh
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SuspendJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewActivationInfo
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.JobStateToggleAction
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.JobStateUpdateTask
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterOptionsViewModel
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse as ApiResult

/**
 * Callback shared by several screens and view models; [branch] selects the handler
 * that runs, while [first], [second] and [third] hold the values that handler works on.
 */
class CallbackDispatcher(
    val first: Any?,
    val branch: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    /**
     * Takes the view model first but stores it as second, and stores the response as first. This
     * matches what the response handlers cast each slot to.
     */
    constructor(model: ViewModel, response: m0<*>, third: Any?, branch: Int) :
        this(response, branch, model, third)

    /**
     * Each case casts the captured values and the argument to its own types. The argument is
     * usually an ApiResponse, a clicked View, a snackbar event, a URL or an options list.
     */
    override fun invoke(p1: Any?): Any? {
        val arg = p1
        when (branch) {
            0 -> {
                // Result of removing a skill from the CV
                val responseCallProcessor = first as m0<*>
                val viewModel = second as EditCvViewModel
                val skillDeleteStatus = viewModel.skillDeleteStatus
                val skill = third as OperationSkill
                // The argument is only type-checked. On failure a new ApiErrorResult is posted
                // rather than the received result.
                arg as ApiResult<*>
                if (responseCallProcessor.a.h()) {
                    // On success the removal event is posted and the delete status cleared before
                    // the skill list changes.
                    EventBus.post("my_cv_skills_remove")
                    skillDeleteStatus.postValue(ApiMessageResult())
                    val skills = viewModel.skills
                    // skills holds an ApiResponse whose data is the skill list. When either is
                    // null, nothing is posted again.
                    val value = skills.value as ApiResult<*>?
                    if (value != null) {
                        @Suppress("UNCHECKED_CAST")
                        val skillList = value.data as ArrayList<OperationSkill>?
                        if (skillList != null) {
                            skillList.remove(skill)
                            // The same list, without the skill, is wrapped in a new
                            // ApiMessageResult. remove drops only the first equal entry and
                            // changes nothing when none matches.
                            skills.postValue(ApiMessageResult(data = skillList))
                        }
                    }
                } else {
                    skillDeleteStatus.postValue(ApiErrorResult())
                }
                return Unit
            }

            1 -> {
                // Result of removing a spoken language from the CV
                val responseCallProcessor = first as m0<*>
                val viewModel = second as EditCvViewModel
                val languagesError = viewModel.languageDeleteStatus
                val language = third as String
                val result = arg as ApiResult<*>
                // On success the delete status is cleared; on failure the received result is
                // posted.
                if (responseCallProcessor.a.h()) {
                    val languageSelection = viewModel.languageSelection
                    languagesError.postValue(ApiMessageResult())
                    val selectedLanguageList = languageSelection.value
                    if (selectedLanguageList != null) {
                        val dataList = languageSelection.value
                        if (dataList != null) {
                            // Breaking right after the removal keeps the loop from going on over a
                            // list that has just changed. Only the first entry with that language
                            // is removed.
                            for (spokenLanguageRead in dataList) {
                                if (spokenLanguageRead.language == language) {
                                    val dataList2 = languageSelection.value
                                    dataList2?.remove(spokenLanguageRead)
                                    languageSelection.postValue(dataList)
                                    break
                                }
                            }
                        }
                        // The selection list is posted again after the loop, whether or not an
                        // entry matched.
                        languageSelection.postValue(selectedLanguageList)
                    }
                } else {
                    languagesError.postValue(result)
                }
                return Unit
            }

            2 -> {
                // Result of adding a spoken language to the CV
                val viewModel = second as EditCvViewModel
                val responseCallProcessor = first as m0<*>
                val language = third as SpokenLanguage
                val result = arg as ApiResult<*>
                val status = viewModel.status
                val languageSelection = viewModel.languageSelection
                // status receives the result before the success check, so observers see failures
                // and successes alike.
                status.postValue(result)
                if (responseCallProcessor.a.h()) {
                    val selectedLanguageList = languageSelection.value
                    if (selectedLanguageList != null) {
                        // The written language becomes a SpokenLanguageRead, copying language,
                        // name and the level's id and name. It is appended only when a selection
                        // list already exists.
                        selectedLanguageList.add(
                            SpokenLanguageRead(
                                language.language,
                                language.name,
                                level = SpokenLanguageLevel(
                                    language.level.id,
                                    language.level.name
                                )
                            )
                        )
                        languageSelection.postValue(selectedLanguageList)
                    }
                }
                return Unit
            }

            3 -> {
                // Result of removing a spoken language in the apply wizard
                val responseCallProcessor = first as m0<*>
                val viewModel = second as SpokenLanguagesViewModel
                val deleteLive = viewModel.deleteResult
                val language = third as String
                val result = arg as ApiResult<*>
                // Same flow as the CV removal, but the status goes to deleteResult and the list is
                // availableLanguages. On failure the received result is posted.
                if (responseCallProcessor.a.h()) {
                    val availLang = viewModel.availableLanguages
                    deleteLive.postValue(ApiMessageResult())
                    if (availLang.value != null) {
                        val languageList = availLang.value
                        if (languageList != null) {
                            for (lang in languageList) {
                                if (lang.language == language) {
                                    val dataList = availLang.value
                                    dataList?.remove(lang)
                                    availLang.postValue(languageList)
                                    break
                                }
                            }
                        }
                    }
                } else {
                    deleteLive.postValue(result)
                }
                return Unit
            }

            4 -> {
                // Result of saving a spoken language in the apply wizard
                val responseCallProcessor = first as m0<*>
                val viewModel = second as SpokenLanguagesViewModel
                val saveLive = viewModel.saveResult
                val language = third as SpokenLanguage
                val result = arg as ApiResult<*>
                // On success the save status is cleared, the language is appended when a list
                // exists and the language step is dropped. Then new_cv is posted for status 201
                // and edit_cv for 200; other codes post nothing.
                if (responseCallProcessor.a.h()) {
                    val availLang = viewModel.availableLanguages
                    saveLive.postValue(ApiMessageResult())
                    val languageList = availLang.value
                    if (languageList != null) {
                        languageList.add(language)
                        availLang.postValue(languageList)
                    }
                    okhttp3.internal.platform.ApplyWizardSteps.dropStep("language")
                    val statusCode = result.statusCode
                    if (statusCode == 201) {
                        EventBus.post("new_cv")
                    } else if (statusCode == 200) {
                        EventBus.post("edit_cv")
                    }
                } else {
                    saveLive.postValue(result)
                }
                return Unit
            }

            6 -> {
                // Loads the company logo of a success story, with a name tag as placeholder
                val holder = first as SuccessStoryViewHolder
                val story = second as SuccessStory
                val binding = third as EditNotificationSettingBinding
                // The argument is the logo URL and may be null.
                val logoUrl = arg as String?
                val context = holder.itemView.context
                // Returns at once when the holder's context is an Activity that is already
                // destroyed, so no image request is built for it.
                if (context is Activity && context.isDestroyed) {
                    return Unit
                }
                val companyLogo = story.companyLogo
                // The URL argument is used only when the story has a non-empty companyLogo and the
                // argument is non-null. Otherwise the same request is built with an empty string
                // in its place.
                if (companyLogo != null && companyLogo.isNotEmpty() && logoUrl != null) {
                    // Printed to standard output before the request is built.
                    val message = "Dynamic Logo URL (Filename): $logoUrl"
                    println(message)
                    try {
                        // Both paths attach a CompanyNameTagDrawable made from the story's
                        // workplace name and a new random UUID on each call.
                        com.bumptech.glide.b.d(context).d(logoUrl)
                            .b(
                                com.bumptech.glide.request.e().n(
                                    CompanyNameTagDrawable.create(
                                        context,
                                        story.workplaceName,
                                        UUID.randomUUID()
                                    )
                                )
                            ).F(binding.iconView as ImageView)
                    } catch (loadError: IllegalArgumentException) {
                        // An IllegalArgumentException from the request is caught here. Its message
                        // is read and a log call is made with an empty argument array, so the bind
                        // does not fail.
                        loadError.message
                        org.hamcrest.TimberLog.i(arrayOf<Any>())
                    }
                } else {
                    try {
                        // Same request as above but with an empty string instead of the URL.
                        // Errors are handled the same way.
                        com.bumptech.glide.b.d(context).d("")
                            .b(
                                com.bumptech.glide.request.e().n(
                                    CompanyNameTagDrawable.create(
                                        context,
                                        story.workplaceName,
                                        UUID.randomUUID()
                                    )
                                )
                            ).F(binding.iconView as ImageView)
                    } catch (loadError: IllegalArgumentException) {
                        loadError.message
                        org.hamcrest.TimberLog.i(arrayOf<Any>())
                    }
                }
                return Unit
            }

            // Builds a suspend block from the host state, the event and the context, and launches
            // it in the captured scope. invoke does not wait for the block to finish.
            7 -> {
                val scope = first as CoroutineScope
                val snackbarHostState = second as SnackbarHostState
                val context = third as Context
                val event = arg as SnackbarEvent
                @Suppress("UNCHECKED_CAST")
                val showSnackbar = io.livekit.android.room.ApiCallSuspendLambdas(snackbarHostState, event, context, null, 17)
                    as suspend CoroutineScope.() -> Unit
                scope.launch(block = showSnackbar)
                return Unit
            }

            // 8 (a benefit chip tapped) is built in src/main/java (same path).
            9 -> {
                // Long-press on a job detail benefit. It forwards the benefit group and item only
                // when bound to a JobDetailBenefitListAdapter whose itemLongClickListener is set.
                val boundStateHandler = first as BenefitViewHolder
                val itemContext = second as JobDetailBenefit
                val benefitItem = third as JobDetailBenefitItem
                arg as View
                if (boundStateHandler.bindingAdapter is JobDetailBenefitListAdapter) {
                    val itemAdapter = boundStateHandler.bindingAdapter as JobDetailBenefitListAdapter

                    itemAdapter.itemLongClickListener?.invoke(itemContext, benefitItem)
                }
                return Unit
            }

            // Result of an action on one of the job's spoken languages, matched by shortName.
            // loadingState takes the result at once, before the success check, and on success the
            // match is copied with adminNote false.
            10 -> {
                val vm = second as JobDetailViewModel
                val responseCallProcessor = first as m0<*>
                val shortName = third as String
                val result = arg as ApiResult<*>

                vm.loadingState.value = result
                if (responseCallProcessor.a.h()) {
                    val detail = vm.detail()
                    // Only a copy of the job's spoken languages is edited, so the detail's own
                    // list stays as it was. A null detail or list gives an empty copy.
                    val spoken =
                        ArrayList(detail?.spokenLanguages ?: emptyList())
                    // Only the first entry with the short name changes. Example: languages en and
                    // fr with shortName fr give index 1, and that entry is replaced by a copy with
                    // adminNote false.
                    var index = -1
                    for (i in spoken.indices) {
                        if (spoken[i].shortName == shortName) {
                            index = i
                            break
                        }
                    }
                    if (index != -1) {
                        val existingContext = spoken[index]
                        spoken[index] = existingContext.copy(adminNote = false)
                    }
                    // The copy is assigned even when no entry matched.
                    vm.pendingTitle.value = spoken
                }
                return Unit
            }

            // Mirrors the previous branch: isBusy takes the result, and the entry matching the
            // given language's shortName gets adminNote true.
            11 -> {
                val vm = second as JobDetailViewModel
                val responseCallProcessor = first as m0<*>
                val language = third as JobDetailSpokenLanguage
                val result = arg as ApiResult<*>

                vm.isBusy.value = result
                if (responseCallProcessor.a.h()) {
                    val detail = vm.detail()
                    val spoken = ArrayList(detail?.spokenLanguages ?: emptyList())
                    var index = -1
                    for (i in spoken.indices) {
                        if (spoken[i].shortName == language.shortName) {
                            index = i
                            break
                        }
                    }
                    if (index != -1) {
                        val existingContext = spoken[index]
                        spoken[index] = existingContext.copy(adminNote = true)
                    }
                    vm.pendingTitle.value = spoken
                }
                return Unit
            }

            // branch 12 (the notification delete result) is in src/main (CallbackDispatcher.kt there).
            13 -> {
                // Result of saving notification settings. Success posts the settings that were
                // sent with the response status code, or 0 when that is null. Failure posts a new
                // ApiErrorResult and drops the received result.
                val viewModel = second as NotificationSettingsViewModel
                val responseCallProcessor = first as m0<*>
                val settings = third as NotificationSettings
                val result = arg as ApiResult<*>
                val settingsLiveData = viewModel.settingsLiveData
                if (responseCallProcessor.a.h()) {
                    settingsLiveData.postValue(ApiMessageResult(result.statusCode ?: 0, settings))
                } else {
                    settingsLiveData.postValue(ApiErrorResult())
                }
                return Unit
            }

            // Same pattern for a resume search alert, posting the alert that was sent.
            14 -> {
                val viewModel = second as ResumeSearchAlertViewModel
                val responseCallProcessor = first as m0<*>
                val alert = third as ResumeSearchAlert
                val result = arg as ApiResult<*>
                val alertLiveData = viewModel.alertLiveData
                if (responseCallProcessor.a.h()) {
                    alertLiveData.postValue(ApiMessageResult(result.statusCode ?: 0, alert))
                } else {
                    alertLiveData.postValue(ApiErrorResult())
                }
                return Unit
            }

            // Same pattern for a job search alert, posting the alert that was sent.
            15 -> {
                val viewModel = second as JobSearchAlertViewModel
                val responseCallProcessor = first as m0<*>
                val alert = third as JobSearchAlert
                val result = arg as ApiResult<*>
                val alertLiveData = viewModel.alertLiveData
                if (responseCallProcessor.a.h()) {
                    alertLiveData.postValue(ApiMessageResult(result.statusCode ?: 0, alert))
                } else {
                    alertLiveData.postValue(ApiErrorResult())
                }
                return Unit
            }

            // Forwards a tapped wallet operation and its platform to the adapter's differ
            // callback, if one is set.
            16 -> {
                val boundStateHandler = first as WalletOperationViewHolder
                val operationItem = second as WalletOperationItem
                val platform = third as Platform
                arg as View
                // This cast has no type check, so the holder must be bound to a
                // TransactionOperationListAdapter. A holder with no adapter, or with another one,
                // fails here.
                val adapter = boundStateHandler.bindingAdapter as TransactionOperationListAdapter

                adapter.differ?.invoke(operationItem, platform)
                return Unit
            }

            // Branch 17 (a date picked in the wallet filter) is in src/main (CallbackDispatcher.kt there).
            18 -> {
                // Maps the job's spoken languages to readable names and levels
                @Suppress("UNCHECKED_CAST")
                val spoken = first as List<SpokenLanguageWrite>?
                @Suppress("UNCHECKED_CAST")
                val languageOptions = second as List<GeneralData>
                val viewModel = third as AddJobViewModel
                @Suppress("UNCHECKED_CAST")
                val levelOptions = arg as List<GeneralData>

                // Each spoken language is paired with every language option whose id equals its
                // shortName and every level option whose id equals its level. Unmatched languages
                // are dropped, and several matches add several entries.
                val languages = ArrayList<SpokenLanguageRead>()
                // A null language list gives an empty result.
                for (spokenLanguage in spoken ?: ArrayList()) {
                    for (section in languageOptions) {
                        if (section.id == spokenLanguage.shortName) {
                            for (level in levelOptions) {
                                if (level.id == spokenLanguage.level) {
                                    // Example: shortName en with level 3, a language option en
                                    // named English and a level option 3 named Fluent give en,
                                    // English, level 3 Fluent. A null name becomes an empty string
                                    // and a null level id becomes 0.
                                    languages.add(
                                        SpokenLanguageRead(
                                            section.id,
                                            section.name ?: "",
                                            level = SpokenLanguageLevel(
                                                level.id?.toInt() ?: 0,
                                                level.name ?: ""
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // The list is posted even when it is empty.
                viewModel.spokenLanguages.postValue(languages)
                return Unit
            }

            19 -> {
                // Actions from the employer's job list
                val activity = first as MyJobsActivity
                val editJobLauncher = activity.editJobLauncher
                val jobDetailLauncher = activity.jobDetailLauncher
                @Suppress("UNCHECKED_CAST")
                val stateBuffer = second as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val tableFlags = third as MutableState<Any?>
                // The argument is the action raised by the job list. Refresh is matched by
                // equality, the others by type.
                val page = arg as MyJobsActionMarker

                if (page == Refresh) {
                    MyJobsViewModel.refresh(activity.viewModel())
                } else if (page is FilterByChanged) {
                    val viewModel = activity.viewModel()
                    val savedFilters =
                        (activity.filterHelper.value as CompanyJobFilterHelper).savedFilters as JobSearch
                    // The saved filter object is changed in place and then pushed into
                    // jobSearchFlow, so the flow holds that same object.
                    savedFilters.filter = page.filterBy
                    viewModel.jobSearchFlow.update { savedFilters }
                } else if (page is ViewActivationInfo) {
                    // The job is stored before the flag is raised, so anything reacting to the
                    // flag finds the job already set.
                    stateBuffer.value = page.job
                    tableFlags.value = true
                } else if (page is ViewJob) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_view_job")
                    // The detail screen gets the slug, the id and single_job true, and is started
                    // through the detail launcher.
                    val intent = Intent(activity, EmployerJobDetailActivity::class.java)
                    intent.putExtra("job_slug", jobType.slug)
                    intent.putExtra("single_job", true)
                    intent.putExtra("job_id", jobType.id)
                    jobDetailLauncher.launch(intent)
                } else if (page is OpenFolder) {
                    val jobType = page.job
                    // Status ids 0, 1, 3, 21 and 23 each open the applicants folder with their own
                    // label and applicant count. -2 opens the suggested list by slug and title
                    // through the detail launcher. Any other id does nothing.
                    when (page.statusId) {
                        0 -> activity.openApplicantsFolder(
                            jobType, page.statusId,
                            activity.getString(R.string.agents_status_label_all),
                            jobType.numberOfApplicants
                        )

                        1 -> activity.openApplicantsFolder(
                            jobType, page.statusId,
                            activity.getString(R.string.jobs_label_new),
                            jobType.numberOfNewApplicants
                        )

                        3 -> activity.openApplicantsFolder(
                            jobType, page.statusId,
                            activity.getString(R.string.company_job_interview_applicants),
                            jobType.numberOfInterviewApplicants
                        )

                        21 -> activity.openApplicantsFolder(
                            jobType, page.statusId,
                            activity.getString(R.string.cv_action_shortlist),
                            jobType.numberOfShortlistedApplicants
                        )

                        23 -> activity.openApplicantsFolder(
                            jobType, page.statusId,
                            activity.getString(R.string.applicant_status_23),
                            jobType.numberOfOfferedApplicants
                        )

                        -2 -> {
                            val intent = Intent(activity, SuggestedListActivity::class.java)
                            intent.putExtra("folder_slug", jobType.slug)
                            intent.putExtra("folder_name", jobType.title)
                            jobDetailLauncher.launch(intent)
                        }
                    }
                } else if (page is EditJob) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_edit_job")
                    // A null slug is sent as an empty string. The screen is started through the
                    // edit launcher.
                    val intent = Intent(activity, AddEditJobActivity::class.java)
                    intent.putExtra("job_slug", jobType.slug ?: "")
                    editJobLauncher.launch(intent)
                } else if (page is SuspendJob) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_suspend_job")
                    // The confirm dialog gets a JobStateToggleAction holding the job and 1. The
                    // archive branch passes 0 instead.
                    DialogUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.global_action_suspend_details),
                        JobStateToggleAction(activity, jobType, 1)
                    )
                } else if (page is ActivateJob) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_activate_job")
                    val value = jobType.eligibleForInstantActivation
                    // Only an explicit true launches the activation task in the view model scope.
                    // False or null opens the edit screen.
                    if (value == true) {
                        val viewModel = activity.viewModel()
                        val slug = jobType.slug ?: ""
                        // A blank or null slug skips the task without any message.
                        if (slug.isNotBlank()) {
                            @Suppress("UNCHECKED_CAST")
                            val activateJob = SlugCoroutineTask(viewModel, slug, null, 4)
                                as suspend CoroutineScope.() -> Unit
                            viewModel.viewModelScope.launch(block = activateJob)
                        }
                    } else {
                        val intent = Intent(activity, AddEditJobActivity::class.java)
                        intent.putExtra("job_slug", jobType.slug ?: "")
                        editJobLauncher.launch(intent)
                    }
                } else if (page is ArchiveJob) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_archive_job")
                    DialogUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.global_action_archive_details),
                        JobStateToggleAction(activity, jobType, 0)
                    )
                } else if (page is MoveJobToPassive) {
                    val jobType = page.job
                    EventBus.post("my_jobs_action_unarchive_job")
                    val viewModel = activity.viewModel()
                    val slug = jobType.slug ?: ""
                    // Moving to passive uses JobState.PASSIVE with no confirm dialog, unlike
                    // suspend and archive. A blank slug means nothing runs.
                    val state = JobState.PASSIVE
                    if (slug.isNotBlank()) {
                        @Suppress("UNCHECKED_CAST")
                        val updateState = JobStateUpdateTask(viewModel, slug, state, null, 1)
                            as suspend CoroutineScope.() -> Unit
                        viewModel.viewModelScope.launch(block = updateState)
                    }
                } else {
                    // Any action type not handled above throws NoWhenBranchMatchedException.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // Branch 20 (the keyword search's title suggestions) is in src/main (CallbackDispatcher.kt there).

        }
        // Branch numbers with no case above reach this line without doing anything.
        return Unit
    }
}
