/*
 * Supplies career levels as GeneralData, either parsed from the text cached under keyName or
 * fetched through CareerLevelListRepository. Fetched items are cached before success receives
 * them. The cached text comes from getDataFromStorage in BaseStaticListHelper.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.repository.CareerLevelListRepository

class CareerLevelListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {
    override val keyName: String = "PREF_CAREERLEVEL_LIST"
    override val keyCreatedAt: String = "PREF_CAREERLEVEL_LIST_CREATED_AT"
    /**
     * Replaces the base class's dataAvailability for this list only.
     */
    override val dataAvailability: Int = 604800000
    val repository = CareerLevelListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.fetchCareerLevels {
                // Each call builds its own ArrayList from the fetched items, so the saved list and
                // the list given to success are separate objects. Saving comes first, so the data
                // is cached before the caller gets it.
                saveDataToStorage(ArrayList(it))
                success(ArrayList(it))
            }
        } else {
            val list: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank()) {
                // Builds the ArrayList-of-GeneralData type explicitly, since the generic element
                // type is erased at runtime.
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
