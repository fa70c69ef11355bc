/*
 * Fetches study levels from the server or, through loadItems, from a static helper built on local
 * storage. loadStudyTypes always invokes its callback once. It passes the response body, or an
 * empty list when the body is null or the HTTP status is unsuccessful.
 */
package ro.cyvivan.app.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.StudyTypesStaticHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

class StudyTypesRepository(private val localStorage: AppStorage) : StaticListRepository<ArrayList<*>> {
    suspend fun loadStudyTypes(callback: (ArrayList<GeneralData>) -> Unit) {
        // There is no try/catch here, so any exception thrown by the call goes to the caller and
        // never reaches the callback.
        JobsApiClient.instance.getApi().getStudyLevels().let { response ->
            if (response.raw().isSuccessful) {
                callback(response.body() ?: ArrayList())
            }
            else {
                callback(ArrayList())
            }
        }
    }

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(callback: (ArrayList<*>) -> Unit) {
        StudyTypesStaticHelper(localStorage).getData(callback)
    }
}
