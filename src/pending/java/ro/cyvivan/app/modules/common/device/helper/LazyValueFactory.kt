package ro.cyvivan.app.modules.common.device.helper

import android.app.DownloadManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.EntryPointAccessors
import io.livekit.android.audio.ScreenSuspendLambdas
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.OkHttpClient
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.component.Paginator
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.di.AppInjectable
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.AppComponent
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListResultHandler
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ChangeEmailActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.cvView.helper.CvViewHelper
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.NetworkConfig
import ro.cyvivan.components.network.downloadManager.FileDownloader

/**
 * Produces lazily created values; [selector] picks which value is built from [target].
 */
// Cases 7, 8, 9 and 12 (the back of consent, data privacy, deactivate account and terms) and
// cases 4, 10 and 11 (notification history and saved searches) are in src/main/java (same path)
// with the settings part; so are 0, 1, 2 (the bottom menus'), 13, 20 and the API client's fall-through (the shell's and
// the location search's).
class LazyValueFactory(val target: Any, val selector: Int) : () -> Any? {

    /**
     * Each selector expects one target type, and any other type throws ClassCastException.
     * Selectors 0–20 are handled below; any other value falls through to building an OkHttpClient,
     * so the target must then be an ApiClient.
     */
    override fun invoke(): Any? {
        when (selector) {
            // This file name must match the one DeviceUuidProvider reads, or the stored UUID is
            // not found.
            0 -> return (target as DeviceUuidProvider).context.getSharedPreferences("DeviceUUIDPrefs", Context.MODE_PRIVATE)
            1 -> {
                val applicationContext = (target as AppCompatActivity).applicationContext
                // Throws ClassCastException if the injected object does not implement
                // AppComponent.
                return ((EntryPointAccessors.fromApplication(applicationContext, AppInjectable::class.java) as AppInjectable) as AppComponent).dataStoreManagerProvider.get()
            }
            3 -> {
                val fileDownloader = target as BaseCvViewActivity
                // "download" is the value of Context.DOWNLOAD_SERVICE.
                return FileDownloader(
                    fileDownloader.getSystemService("download") as DownloadManager,
                    NetworkConfig.instance
                )
            }
            5 -> {
                (target as ResumeVideosActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            6 -> {
                val activity: BaseActivity = target as ChangeEmailActivity
                activity.navigateBack()
                return Unit
            }
            // Count of videos; an empty list gives 0.
            13 -> return (target as ResumeDataForList).videos.size
            // Case 14 (the wallet's phone dialog closed) is in src/main/java (same path).
            15 -> return AddEditJobActivity.createViewModel(target as AddEditJobActivity)
            // Case 16 (the billing data dialog's phone dialog closed) is in src/main/java (same path).
            // Case 17 (the CV helper's preferences) is in src/main/java (same path).
            // Case 18 (the employer CV screen's view model) is in src/main/java (same path).
            19 -> {
                val viewModel = target as MyJobsViewModel
                return Paginator(
                    0,
                    ActionDispatcher(viewModel, 21),
                    SettingsSuspendLambda(viewModel, null, 5),
                    JobListResultHandler(viewModel, null, 2),
                    ScreenSuspendLambdas(viewModel, null, 23),
                    JobListResultHandler(viewModel, null, 3),
                    PagingAndCredentialCallbacks(viewModel, 24)
                )
            }
            20 -> {
                (target as LocationSearchActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
        }
        // The API client's OkHttp client (built by ApiClient.createHttpClient)
        return (target as ApiClient).createHttpClient()
    }
}
