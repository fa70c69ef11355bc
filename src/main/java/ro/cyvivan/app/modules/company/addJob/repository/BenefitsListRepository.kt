/*
 * Supplies the benefit list for the add-job flow in two ways. loadItems hands the success callback
 * to a BenefitsListHelper built over the app storage. fetchGroupedBenefits instead calls the jobs
 * API, groups the benefits with BenefitsHelper and turns each group into a parent GeneralObject
 * whose childList holds that group's details.
 */
package ro.cyvivan.app.modules.company.addJob.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.helpers.BenefitsHelper
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.BenefitsListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.components.network.api.JobsApiClient

class BenefitsListRepository (val localStorage: AppStorage):StaticListRepository<ArrayList<GeneralObject>> {
    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(success: (ArrayList<GeneralObject>) -> Unit) {
        BenefitsListHelper(localStorage).getData(success)
    }

    suspend fun fetchGroupedBenefits(callback: (ArrayList<GeneralObject>) -> Unit) {
        val response = JobsApiClient.instance.getApi().getBenefits()
        // The callback runs only when the response is successful, and otherwise it is not called
        // at all. A successful response with a null body is treated as an empty benefit list.
        if (response.isSuccessful) {
            var responseData = ArrayList<Benefit>()
            response.body()?.let { responseData = it }
            val benefitList = ArrayList<GeneralObject>()
            // Each group becomes a parent with the map key as its id and the group's name, or ""
            // if that is null. Each detail becomes a child with its own id and name.
            BenefitsHelper.groupBenefits(responseData).forEach { (key, value) ->
                val benefit = GeneralObject(key, value.name ?: "", childList = ArrayList())
                value.details?.forEach { detail ->
                    benefit.childList.add(GeneralObject(detail.id, detail.name ?: ""))
                }
                benefitList.add(benefit)
            }
            callback.invoke(benefitList)
        }
    }
}
