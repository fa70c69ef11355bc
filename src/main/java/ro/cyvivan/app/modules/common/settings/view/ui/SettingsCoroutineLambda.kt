package ro.cyvivan.app.modules.common.settings.view.ui

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.entity.openapi.JobDetailOwnerActions
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsListBuilder
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvLoadViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewFlowHandler

/**
 * The settings screens' one-time effects, by kind. Kind 2 (deactivate account): the view model's
 * event comes once the server has closed the account, whose sessions end with it; the stored
 * session is dropped and the screen closes with RESULT_OK. Kind 4 (data privacy): the view model
 * loads the confidentiality page; its text is what the screen shows, and SettingsListBuilder keeps
 * the answer and ends loading. A failed call only ends loading. Kind 24 (the resume filters' spoken
 * languages): every language at every level, for the filter's dropdown. Kind 11 (the CV's comment
 * list, CvLoadViewModel): the comments on the CV of filterText for the request searchQuery, into
 * its list state (CvViewFlowHandler).
 */
class SettingsCoroutineLambda(val activity: Any, val state: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            2 -> {
                val a = activity as DeactivateAccountActivity
                a.viewModel.value.events.collect {
                    AuthManager.init(DataStoreManager(a.applicationContext)).clear()
                    // As after a sign-out, the app starts again from its launcher, as a guest.
                    a.startActivity(Intent(a, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    a.finishWithResult()
                }
            }
            4 -> {
                val viewModel = activity as CvViewLoaderViewModel
                viewModel.loading.value = true
                try {
                    val response = JobsApiClient.instance.getApi().getConfidentiality()
                    viewModel.inputText.value = response.body()?.string() ?: ""
                    ResponseHandler(response, SettingsListBuilder(viewModel, 1))
                } catch (e: Exception) {
                    viewModel.loading.value = false
                }
            }
            11 -> {
                val viewModel = activity as CvLoadViewModel
                try {
                    val response = JobsApiClient.instance.getApi().getUserResumeComments(viewModel.filterText, viewModel.searchQuery)
                    ResponseHandler(response, CvViewFlowHandler(response, viewModel, 1))
                } catch (e: Exception) {
                    viewModel.uiState.value = ApiErrorResult()
                }
            }
            13 -> {
                // The employer's job detail: the owner's detail (which of suspend and activate the
                // job takes) goes into the page state; the progress shows while it loads.
                val a = activity as EmployerJobDetailActivity
                a.getViewModel().jobOwnerDetailResult.collect { response ->
                    a.showProgress(response is EmptyApiResult)
                    if (response is ApiMessageResult) {
                        a.getViewModel().screenState.update { it.copy(jobDetailOwnerActions = response.data as JobDetailOwnerActions?) }
                    } else if (response is ApiErrorResult) {
                        a.showError(response.error?.getFirstErrorMessage())
                    }
                }
            }
            24 -> {
                // The resume filters' spoken languages: every language at every level, to pick from.
                val viewModel = activity as SpokenLanguageViewModel
                try {
                    val api = JobsApiClient.instance.getApi()
                    val levels = api.getSpokenLanguageLevels().body().orEmpty()
                    viewModel.languageList.postValue(api.getSpokenLanguageList().body().orEmpty().flatMapTo(ArrayList()) { language ->
                        levels.map { SpokenLanguage(language.id, language.name.orEmpty(), level = Level(it.id?.toIntOrNull() ?: 0, it.name.orEmpty())) }
                    })
                } catch (e: Exception) {
                    viewModel.languageList.postValue(ArrayList<SpokenLanguage>())
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
