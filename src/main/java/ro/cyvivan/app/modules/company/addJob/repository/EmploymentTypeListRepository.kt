/*
 * Provides employment types for the add-job flow. loadItems delegates to an
 * EmploymentTypeListHelper over the app storage, while fetchEmploymentTypes requests them from the
 * jobs API.
 */
package ro.cyvivan.app.modules.company.addJob.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.EmploymentTypeListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient

class EmploymentTypeListRepository(val  localStorage: AppStorage):StaticListRepository<ArrayList<GeneralData>> {
    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(success: (ArrayList<GeneralData>) -> Unit) {
        EmploymentTypeListHelper(localStorage).getData(success)
    }
    suspend fun fetchEmploymentTypes(callback: (ArrayList<GeneralData>) -> Unit) {
        val response = JobsApiClient.instance.getApi().getEmploymentTypes()
        // The callback fires only on success, with an empty list when the body is null. On failure
        // nothing is passed back.
        if (response.isSuccessful) {
            var responseData = ArrayList<GeneralData>()
            response.body()?.let { responseData = it }
            callback.invoke(responseData)
        }
    }
}
