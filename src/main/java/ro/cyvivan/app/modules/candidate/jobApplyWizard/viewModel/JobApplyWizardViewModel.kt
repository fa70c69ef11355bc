/*
 * Holds the job-apply form fields and request results as LiveData, and starts loading personal
 * data in the background when it is created. WizardRequestCoroutine and LiveDataPoster write to
 * these fields from the IO thread, which is why they use postValue.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.components.network.api.ApiResponse

class JobApplyWizardViewModel : ViewModel() {

    var currentQuery: String = ""
    val primaryResult = MutableLiveData<ApiResponse<*>>()
    val secondaryResult = MutableLiveData<ApiResponse<*>>()
    val firstName = MutableLiveData<String?>(null)
    val lastName = MutableLiveData<String?>(null)
    val email = MutableLiveData<String?>(null)
    val birthDate = MutableLiveData<Date?>(null)
    val phoneNumber = MutableLiveData<String?>(null)
    val resumeLocation = MutableLiveData<String?>(null)
    val gender = MutableLiveData<String?>(null)
    /**
     * Starts as an empty list, never null; only LiveDataPoster with kind 0 replaces it.
     */
    val items = MutableLiveData<ArrayList<Any?>>(arrayListOf<Any?>())
    val saveResult = MutableLiveData<ApiResponse<*>>()

    init {
        PhoneNumberWrite()
        // viewModelScope cancels this load when the ViewModel is cleared; kind 0 fills
        // primaryResult.
        viewModelScope.launch(Dispatchers.IO) {
            WizardRequestCoroutine(viewModel = this@JobApplyWizardViewModel, kind = 0).execute()
        }
    }
}
