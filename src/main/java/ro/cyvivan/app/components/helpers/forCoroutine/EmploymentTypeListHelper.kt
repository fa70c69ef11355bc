/*
 * Supplies employment types as GeneralData. It reads them from the string cached under keyName
 * when one is present, and otherwise fetches them through EmploymentTypeListRepository. Fetched
 * items are written to storage before success sees them. The class also sets its own
 * dataAvailability.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.repository.EmploymentTypeListRepository

class EmploymentTypeListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {
    override val keyName: String = "PREF_EMPLOYMENTTYPE_LIST"
    override val keyCreatedAt: String = "PREF_EMPLOYMENTTYPE_LIST_CREATED_AT"
    /**
     * Overrides the dataAvailability inherited from BaseStaticListHelper.
     */
    override val dataAvailability: Int = 604800000
    val repository = EmploymentTypeListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.fetchEmploymentTypes {
                // Two new ArrayLists are built from the fetched items, one saved and one
                // delivered, so later changes to either do not reach the other. If the repository
                // never calls this block, success never runs.
                saveDataToStorage(ArrayList(it))
                success(ArrayList(it))
            }
        } else {
            val list: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank()) {
                // The explicit collection type tells the mapper to build GeneralData elements,
                // which the erased generic cannot convey.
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
