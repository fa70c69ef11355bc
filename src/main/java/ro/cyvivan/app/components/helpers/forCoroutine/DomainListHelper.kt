/*
 * Supplies the domain list as GeneralData. It parses the text cached by BaseStaticListHelper under
 * keyName when that text is not blank. Otherwise it fetches the items through
 * DomainListRepository, caches them, and then passes them on. The class sets its own
 * dataAvailability.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.repository.DomainListRepository

class DomainListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {
    override val keyName: String = "PREF_DOMAIN_LIST"
    override val keyCreatedAt: String = "PREF_DOMAIN_LIST_CREATED_AT"
    /**
     * Overrides the inherited dataAvailability value for the domain list.
     */
    override val dataAvailability: Int = 604800000
    val repository = DomainListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.fetchItems {
                // Separate ArrayList copies go to storage and to success, so a caller changing its
                // list does not touch the saved one. success is called only from inside the
                // repository's callback.
                saveDataToStorage(ArrayList(it))
                success(ArrayList(it))
            }
        } else {
            val list: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank()) {
                // Parsing needs the collection type built at runtime because ArrayList's element
                // type is erased.
                objectMapper.readValue<ArrayList<GeneralData>>(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
                )!!
            } else {
                ArrayList()
            }
            success(list)
        }
    }

}
