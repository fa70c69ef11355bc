package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.launch

/**
 * The notification centre's view model: the notification settings, the job-search and
 * resume-search alerts, and the disable-all action. Its live data carry the names that
 * SearchListResultHandler posts to.
 */
class SettingsViewModel : ViewModel() {
    val repository = AppRepository(28)

    @JvmField
    val settingsResult = MutableLiveData<Any?>()

    fun loadNotificationSettings() {
        viewModelScope.launch { SettingsLaunchBlock(0, this@SettingsViewModel).run() }
    }

    @JvmField
    val searchesResult = MutableLiveData<Any?>()

    fun loadJobSearchAlerts() {
        viewModelScope.launch { SettingsLaunchBlock(1, this@SettingsViewModel).run() }
    }

    @JvmField
    val resumeSearchesResult = MutableLiveData<Any?>()

    fun loadResumeSearchAlerts() {
        viewModelScope.launch { SettingsLaunchBlock(2, this@SettingsViewModel).run() }
    }

    @JvmField
    val actionResult = MutableLiveData<Any?>()

    fun disableAllNotifications() {
        // caseId 3 is handled by the else branch of SettingsLaunchBlock.
        viewModelScope.launch { SettingsLaunchBlock(3, this@SettingsViewModel).run() }
    }

    /**
     * These launch two independent coroutines, so their results can arrive in either order.
     */
    init {
        loadResumeSearchAlerts()
        loadJobSearchAlerts()
    }
}
