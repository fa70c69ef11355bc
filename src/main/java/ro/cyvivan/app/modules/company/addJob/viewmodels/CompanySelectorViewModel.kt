/*
 * Holds the state for choosing an employer: it loads the employer profile list for the current
 * `ownClaimed` filter, and it fetches employer name suggestions for a typed term. Both requests
 * run on the IO dispatcher and deliver their results through LiveData wrapped in `ApiResponse`
 * types. `companyName` links the two paths, because a suggestion request for a term equal to it is
 * skipped.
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
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.app.entity.filterable.EmployerTooltip

class CompanySelectorViewModel : ViewModel() {
    /**
     * Passed unchanged to `getEmployerProfileList`, so it must be set before `loadEmployerList` is
     * called.
     */
    var ownClaimed: Int = 0
    var companyName: String = ""

    var employerList = MutableLiveData<ApiResponse<*>>()
    fun loadEmployerList() {
        // This uses `value` rather than `postValue`, so `loadEmployerList` must run on the main
        // thread. Observers see the empty result before the request starts.
        employerList.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: Response<*> = (JobsApiClient.instance.getApi() as ApiService)
                        .getEmployerProfileList(ownClaimed)
                // An unsuccessful response is handed to `CompanyResponseHandler`, and whatever its
                // callback receives is posted as-is.
                if (!response.isSuccessful) {
                    CompanyResponseHandler(response) {
                        employerList.postValue(it)
                    }
                } else {
                    // A null body becomes an empty list, so on success observers always get a
                    // list. A body that is not an `ArrayList` fails the cast and ends in the catch
                    // below.
                    employerList.postValue(
                            ApiMessageResult(
                                    null,
                                    response.body() as ArrayList<*>?
                                            ?: ArrayList<Any?>(),
                                    null,
                                    null
                            )
                    )
                }
            } catch (e: Exception) {
                // Network failures and failed casts both end here and post an `ApiErrorResult`.
                employerList.postValue(ApiErrorResult())
            }
        }
    }

    fun updateCompanyName(item: String) {
        companyName = item
    }

    val workplaceNameSuggestionsResponse = MutableLiveData<ApiResponse<*>>()
    fun getWorkplaceNameSuggestions(term: String) {
        // No request is made when the term equals the stored name. For example, after
        // `updateCompanyName("X")`, a call with "X" does nothing.
        if (companyName != term) {
            viewModelScope.launch(Dispatchers.IO) {
                // The list is posted in `finally`, so every request that starts posts exactly
                // once, even if the list is empty.
                val list = ArrayList<String>()
                try {
                    val response: Response<*> = (JobsApiClient.instance.getApi() as ApiService)
                            .getEmployerTooltips(term)
                    // Names are added only for successful responses. An item that is not an
                    // `EmployerTooltip` throws, and the exception is swallowed, so only the names
                    // collected before it get posted.
                    CompanyResponseHandler(response) { d ->
                        if (response.isSuccessful) {
                            (d.data as List<*>?)?.forEach {
                                list.add((it as EmployerTooltip).name)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                } finally {
                    workplaceNameSuggestionsResponse.postValue(ApiMessageResult(
                                    null, list, null, null))
                }
            }
        }
    }
}
