/*
 * Fetches last-activity options from the server or, through loadItems, from a helper built on
 * local storage.
 */
package ro.cyvivan.app.repository.mvvm

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.LastActivityListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

class LastActivityListRepository(private val localStorage: AppStorage) : StaticListRepository<ArrayList<*>> {

    suspend fun loadLastActivities(callback: (ArrayList<GeneralData>) -> Unit) {
        JobsApiClient.instance.getApi().getLastActivities().let { response ->
            if (response.raw().isSuccessful) {
                callback(response.body() ?: ArrayList())
            }
        }
    }

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(callback: (ArrayList<*>) -> Unit) {
        LastActivityListHelper(localStorage).getData(callback)
    }
}
