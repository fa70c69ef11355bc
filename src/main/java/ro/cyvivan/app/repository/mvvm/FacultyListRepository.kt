/*
 * Fetches the faculty list from the server or, through loadItems, from a helper built on local
 * storage.
 */
package ro.cyvivan.app.repository.mvvm

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.FacultyListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

class FacultyListRepository(private val localStorage: AppStorage) : StaticListRepository<ArrayList<*>> {

    suspend fun loadFaculties(callback: (ArrayList<GeneralObject>) -> Unit) {
        JobsApiClient.instance.getApi().getFaculties().let { response ->
            if (response.raw().isSuccessful) {
                callback(response.body() ?: ArrayList())
            }
        }
    }

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(callback: (ArrayList<*>) -> Unit) {
        FacultyListHelper(localStorage).getData(callback)
    }
}
