/*
 * Supplies the benefits list as GeneralObject items. When BaseStaticListHelper has cached text
 * under keyName, the list is parsed from it. Otherwise the grouped benefits are fetched from
 * BenefitsListRepository, cached, and then passed on. This helper keeps the base class's
 * dataAvailability.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.company.addJob.repository.BenefitsListRepository

class BenefitsListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralObject>(localStorage) {
    override val keyName: String = "PREF_BENEFITS_LIST"
    override val keyCreatedAt: String = "PREF_BENEFITS_LIST_CREATED_AT"
    private val repository = BenefitsListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        var dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.fetchGroupedBenefits {
                // The list is saved before success runs, so it is already cached when the caller
                // receives it. success runs only if the repository invokes this block.
                saveDataToStorage(it)
                success(it)
            }
        } else {
            val list: ArrayList<GeneralObject> = if (dataFromStorage.isNotBlank()) {
                // The element type goes in as a constructed collection type because the generic
                // argument is erased at runtime.
                objectMapper.readValue<ArrayList<GeneralObject>>(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralObject::class.java)
                )!!
            } else {
                ArrayList()
            }
            success(list)
        }
    }
}
