/*
 * Requests job title autocompletion for a term on the IO dispatcher and publishes the result as a
 * `JobTitleSearchResponse`.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.components.network.apiclient.JobTitleSearchResponse

class JobTitleSearchViewModel() : ViewModel() {
    var jobTitleAutocompleteResult = MutableLiveData<JobTitleSearchResponse>()

    fun getJobTitleAutocompleteResult(term: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: Response<*> = (JobsApiClient.instance.getApi() as ApiService).getJobTitleAutocomplete(term)
                // The callback result is wrapped and posted. An exception posts nothing, so
                // observers keep the previous value.
                CompanyResponseHandler(response) { jobTitleAutocompleteResult.postValue(JobTitleSearchResponse(it)) }
            } catch (e: Exception) {
                //catch network issue
            }
        }
    }
}
