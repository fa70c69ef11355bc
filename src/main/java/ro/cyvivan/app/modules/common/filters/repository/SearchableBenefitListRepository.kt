/*
 * Supplies searchable benefits in two ways. loadItems delegates to a SearchableBenefitListHelper
 * built on the given AppStorage and hands its data to the callback, while fetchSearchableItems
 * queries the jobs API directly.
 */
package ro.cyvivan.app.modules.common.filters.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.components.helpers.forCoroutine.SearchableBenefitListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

class SearchableBenefitListRepository(private val localStorage: AppStorage) :
    StaticListRepository<List<Any>> {

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(success: (List<Any>) -> Unit) {
        SearchableBenefitListHelper(localStorage).getData(success)
    }

    suspend fun fetchSearchableItems(callback: (ArrayList<GeneralObject>) -> Unit) {
        val response =
            JobsApiClient.instance.getApi().getSearchableBenefits()

        // On an unsuccessful response the callback is never invoked, so callers must not wait on
        // it.
        if (!response.isSuccessful) {
            return
        }

        // A null body is passed on as an empty list; the cast expects an ArrayList of
        // GeneralObject.
        callback((response.body() ?: arrayListOf()) as ArrayList<GeneralObject>)
    }
}
