/*
 * Runs the subclass's fetch in the view model's scope and posts a successful, non-null body to
 * resume and anything else to error.
 */
package ro.cyvivan.app.modules.common.cvdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Response
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/** A CV to show: loads it from the endpoint its screen names, into [resume] or [error]. */
abstract class CvDetailViewModel : ViewModel() {
    val resume = MutableLiveData<ResumeData>()
    val error = MutableLiveData<String>()

    protected abstract suspend fun fetch(api: ApiService): Response<ResumeData>

    fun load() {
        viewModelScope.launch {
            try {
                val response = fetch(JobsApiClient.instance.getApi() as ApiService)
                val body = response.body()
                // A success with a null body still counts as an error, carrying the HTTP status
                // message, which can be blank.
                if (response.isSuccessful && body != null) resume.value = body else error.value = response.message()
            } catch (e: Exception) {
                // Exceptions from fetch or from the ApiService cast end up here, and a missing
                // message falls back to toString.
                error.value = e.message ?: e.toString()
            }
        }
    }
}
