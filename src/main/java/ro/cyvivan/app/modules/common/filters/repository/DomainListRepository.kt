/*
 * Supplies the recruiting-domain list in two ways. loadItems hands data to its callback through a
 * DomainListHelper built on the given AppStorage, while fetchItems calls the jobs API directly and
 * passes the response body on.
 */
package ro.cyvivan.app.modules.common.filters.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.DomainListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient

class DomainListRepository(private val localStorage: AppStorage) : StaticListRepository<List<Any>> {

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(success: (List<Any>) -> Unit) {
        DomainListHelper(localStorage).getData(success)
    }

    suspend fun fetchItems(callback: (ArrayList<GeneralData>) -> Unit) {
        val response =
            JobsApiClient.instance.getApi().getRecruitingDomains()

        // A failed response returns without calling the callback, so the caller gets no signal on
        // error.
        if (!response.isSuccessful) {
            return
        }

        // A null body becomes an empty list; the cast assumes the body is an ArrayList of
        // GeneralData.
        callback((response.body() ?: arrayListOf()) as ArrayList<GeneralData>)
    }
}
