package ro.cyvivan.app.modules.company.cvView.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.components.network.api.JobsApiClient

class JobDetailViewModel : ViewModel() {
    var cvId: String? = null

    val isLoading = MutableLiveData<Boolean>(false)

    val buffer = com.nimbusds.jose.shaded.gson.internal.AppRepository(26)
    val jobLiveData = MutableLiveData<OperationJob>(OperationJob())

    val errorLiveData = MutableLiveData<String?>()

    fun publishJob(job: OperationJob) {
        // postValue can be called from any thread. Observers receive the value later on the main
        // thread.
        jobLiveData.postValue(job.copy())
    }

    /** The company's jobs whose title holds the term (none when the call fails). */
    fun fetchAutocompleteSuggestions(term: String): LiveData<List<OperationJob>> {
        val suggestions = MutableLiveData<List<OperationJob>>()
        viewModelScope.launch {
            suggestions.value = try {
                JobsApiClient.instance.getApi().selectJob(term, cvId).body().orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }
        return suggestions
    }

    /**
     * Done: while adding (isLoading), the typed title becomes the job (id 0); a blank one is
     * refused with the error. Tells whether there is a job to hand back.
     */
    fun validateAndUpdateJob(title: String): Boolean {
        if (isLoading.value == true) {
            if (title.isBlank()) {
                errorLiveData.value = "Type the title of the job."
                return false
            }
            jobLiveData.value = OperationJob(0, "", title.trim())
        }
        return !jobLiveData.value?.title.isNullOrBlank()
    }
}
