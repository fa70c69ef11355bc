package ro.cyvivan.app.modules.common.settings.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import ro.cyvivan.app.modules.common.settings.viewmodel.PersonalInformationViewModel
import ro.cyvivan.components.network.downloadManager.FileDownloader

class SettingsViewModelFactory(
    private val downloadManagerService: FileDownloader,
    private val accountSettingsRepository: AppRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only PersonalInformationViewModel or a supertype of it passes this check; any other
        // requested class throws, so each new ViewModel needs its own branch here.
        if (modelClass.isAssignableFrom(PersonalInformationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PersonalInformationViewModel(downloadManagerService, accountSettingsRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
