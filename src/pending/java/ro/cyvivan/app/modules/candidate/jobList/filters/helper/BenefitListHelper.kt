/*
 * Supplies the benefit list, reading it from storage when a cached copy exists and otherwise
 * handing the request to storageHelper; results come back through the callback.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.helper

import org.hamcrest.TimberLog
import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.Benefit

class BenefitListHelper(localStorage: AppStorage): BaseStaticListHelper(localStorage) {

    override val keyName = "PREF_BENEFIT_LIST"
    override val keyCreatedAt = "PREF_BENEFIT_LIST_CREATED_AT"
    /**
     * 60 * 60 * 1000 = 3,600,000, which is one hour when counted in milliseconds.
     */
    override val dataAvailability = 60 * 60 * 1000

    private val storageHelper = TimberLog(localStorage)

    override suspend fun getData(
        onBenefitsLoaded: (benefits: List<Benefit>) -> Unit
    ) {
        val cachedData = getDataFromStorage()
        if (cachedData.isNotBlank()) {
            val benefits: ArrayList<Benefit> = if (cachedData.isNotBlank()) {
                // A collection type makes the mapper build a Benefit object for each element
                // instead of generic maps.
                val typeRef = objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, Benefit::class.java)
                objectMapper.readValue<ArrayList<Benefit>>(cachedData, typeRef)!!
            } else ArrayList()
            onBenefitsLoaded(benefits)
            return
        }

        storageHelper.p { callbackValue ->
            onBenefitsLoaded(callbackValue)
        }
    }

}
