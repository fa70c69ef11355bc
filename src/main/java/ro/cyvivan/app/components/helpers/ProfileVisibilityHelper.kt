/*
 * Supplies the list of profile visibility levels. It reads a cached JSON copy when that copy
 * matches the current language, and otherwise fetches the list from the resume privacy levels
 * endpoint and stores it. Storage access, parsing and the language key come from
 * BaseStaticListHelper.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository

class ProfileVisibilityHelper(
    localStorage: AppStorage,
    var acceptLanguage: String,
) : BaseStaticListHelper<GeneralObject>(localStorage){

    override val keyName: String = "PREF_AVAILABLE_PROFILE_VISIBILITY"
    override val keyCreatedAt: String = "PREF_AVAILABLE_PROFILE_VISIBILITY_CREATED_AT"
    private val repository = EditCvRepository()

    override suspend fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        val data = getDataFromStorage()

        // The cache is used only when it is non-blank and the language stored under cvLanguageKey
        // equals acceptLanguage; changing acceptLanguage forces a refetch.
        if(data.isNotBlank() && acceptLanguage == localStorage.getString(cvLanguageKey, "")) {
            success(
                if(data.isNotBlank())
                    objectMapper.readValue<ArrayList<GeneralObject>>(
                        data,
                        objectMapper.typeFactory.constructCollectionType(
                            ArrayList::class.java,
                            GeneralObject::class.java
                        )
                    )!!
                else arrayListOf()
            )
        }
        else {
            val response = repository.getResumePrivacyLevels()
            // An unsuccessful response or a null body calls nothing, so success is never invoked
            // in those cases.
            if (response.isSuccessful) {
                val visibilityList = response.body()

                if (visibilityList != null) {
                    cvLanguage = acceptLanguage

                    saveDataToStorage(visibilityList)
                    success(visibilityList)
                }
            }
        }
    }
}
