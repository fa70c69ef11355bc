package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.e
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {
    val repository = e(28)

    val profile = MutableLiveData<Any?>()

    fun loadProfile() {
        // caseId 3 is handled by the else branch of SettingsLaunchBlock.
        viewModelScope.launch { SettingsLaunchBlock(3, this@SettingsViewModel).run() }
    }

    val email = MutableLiveData<Any?>()

    fun loadEmail() {
        viewModelScope.launch { SettingsLaunchBlock(1, this@SettingsViewModel).run() }
    }

    val ageVisibility = MutableLiveData<Any?>()

    fun loadAgeVisibility() {
        viewModelScope.launch { SettingsLaunchBlock(2, this@SettingsViewModel).run() }
    }

    val details = MutableLiveData<Any?>()

    /**
     * These launch two independent coroutines, so their results can arrive in either order.
     */
    init {
        loadAgeVisibility()
        loadEmail()
    }
}
