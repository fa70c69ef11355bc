package ro.cyvivan.app.modules.common.settings.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nimbusds.jose.shaded.gson.internal.e
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsViewModel
import ro.cyvivan.components.network.downloadManager.DownloadManagerService

class SettingsViewModelFactory(
    private val downloadManagerService: DownloadManagerService,
    private val accountSettingsRepository: e
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SettingsViewModel or a supertype of it passes this check; any other requested class
        // throws, so each new ViewModel needs its own branch here.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(downloadManagerService, accountSettingsRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
