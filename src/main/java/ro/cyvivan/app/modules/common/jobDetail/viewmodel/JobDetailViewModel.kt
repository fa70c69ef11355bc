package ro.cyvivan.app.modules.common.jobDetail.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The job detail's common view model: the shown job and the page state its results go into
 * (EmployerJobDetailViewModel adds the owner's lists and actions). JobDetailView hands it the
 * job's slug and the state its pager shows, then initializes it.
 */
open class JobDetailViewModel : ViewModel() {
    var jobSlug: String = ""

    /** The job's id, the applicant folder its lists open. */
    val folderId: Int get() = screenState.value.jobDetail?.jobId ?: 0

    /** The shown job's page state. */
    @JvmField
    var screenState: MutableStateFlow<JobDetailScreenState> = MutableStateFlow(JobDetailScreenState())

    val uiState: StateFlow<JobDetailScreenState> get() = screenState

    /** The job's languages once a tap added one to the user's CV or took it out (matched: the CV has it). */
    val spokenLanguages = MutableSharedFlow<List<JobDetailSpokenLanguage>>(extraBufferCapacity = 1)

    /** Starts the loads of the job's page; the subclasses add their own. */
    open fun initialize() {}

    /** Adds the job's language to the CV at the job's level (POST v1/resume/spoken-language). */
    suspend fun addSpokenLanguage(language: JobDetailSpokenLanguage) {
        val added = runCatching {
            JobsApiClient.instance.getApi().addSpokenLanguage(SpokenLanguageWrite(language.shortName, language.level?.toString())).isSuccessful
        }.getOrDefault(false)
        if (added) markLanguage(language.shortName, true)
    }

    /** Takes the language out of the CV (DELETE v1/resume/spoken-language/{shortName}). */
    suspend fun removeSpokenLanguage(shortName: String) {
        val removed = runCatching { JobsApiClient.instance.getApi().removeSpokenLanguage(shortName).isSuccessful }.getOrDefault(false)
        if (removed) markLanguage(shortName, false)
    }

    private suspend fun markLanguage(shortName: String?, matched: Boolean) {
        val languages = screenState.value.jobDetail?.spokenLanguages ?: return
        spokenLanguages.emit(languages.map { if (it.shortName == shortName) it.copy(matched = matched) else it })
    }
}
