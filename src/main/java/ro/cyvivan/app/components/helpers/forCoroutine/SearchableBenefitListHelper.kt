/*
 * Supplies searchable benefits as GeneralObject items. It parses the string cached by
 * BaseStaticListHelper under keyName when that string is not blank. Otherwise it fetches the items
 * through SearchableBenefitListRepository, stores them, and then passes them on. This list sets
 * its own dataAvailability.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.common.filters.repository.SearchableBenefitListRepository

class SearchableBenefitListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralObject>(localStorage) {
    override val keyName: String = "PREF_SEARCHABLE_BENEFITS_LIST"
    override val keyCreatedAt: String = "PREF_SEARCHABLE_BENEFITS_CREATED_AT"
    /**
     * Overrides the inherited dataAvailability for the searchable benefits cache.
     */
    override val dataAvailability: Int = 604800000
    val repository = SearchableBenefitListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        var dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.fetchSearchableItems {
                // Each line makes its own ArrayList from the fetched items, so the stored copy and
                // the delivered copy are independent. Storage is written before the caller is
                // notified.
                saveDataToStorage(ArrayList(it))
                success(ArrayList(it))
            }
        } else {
            val list: ArrayList<GeneralObject> = if (dataFromStorage.isNotBlank()) {
                // The collection type is built explicitly because ArrayList's GeneralObject
                // argument is erased at runtime.
                objectMapper.readValue<ArrayList<GeneralObject>>(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralObject::class.java)
                )!!
            } else {
                ArrayList()
            }
            success.invoke(list)
        }
    }

}
