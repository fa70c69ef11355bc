/*
 * Supplies the available faculties as GeneralObject items. It uses the text cached by
 * BaseStaticListHelper under keyName when present; otherwise it loads the faculties through
 * FacultyListRepository, caches them, and passes them on. The base class's dataAvailability is
 * left unchanged.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.repository.mvvm.FacultyListRepository

class FacultyListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralObject>(localStorage) {
    override val keyName: String = "PREF_AVAILABLE_FACULTIES"
    override val keyCreatedAt: String = "PREF_AVAILABLE_FACULTIES_CREATED_AT"
    private val repository = FacultyListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.loadFaculties {
                // The same list instance is both saved and given to success, and saving happens
                // first. success is reached only when the repository calls back.
                saveDataToStorage(it)
                success(it)
            }
        } else {
            val list: ArrayList<GeneralObject> = if (dataFromStorage.isNotBlank()) {
                // The element type is supplied as a constructed collection type because generics
                // are erased at runtime.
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
