package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.repository.BenefitsRepository

/**
 * [BenefitsWithCategoryHelper] class is responsible for loading and distributing the
 * benefits data with category between the classes that use it.
 *
 * @param localStorage AppStorage instance providing access to application's local storage
 */
class BenefitsWithCategoryHelper(
    localStorage: AppStorage
) : BaseStaticDataHelper<GeneralObject>(localStorage) {

    override val keyName: String = "PREF_AVAILABLE_BENEFITS"
    override val keyCreatedAt: String = "PREF_AVAILABLE_BENEFITS_CREATED_AT"
    /**
     * 60 * 60 * 1000 = 3,600,000, which is one hour when read as milliseconds.
     */
    override val dataAvailability: Int = 60 * 60 * 1000 // 1 hour

    private val repository = BenefitsRepository()

    /**
     * Implements the abstract getData defined inside [BaseStaticDataHelper]
     * and obtains the values for [GeneralObject]
     *
     * @param success callback triggered when the data is loaded successfully
     */
    override fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        // Any non-blank stored string is parsed and passed to success synchronously. Only a blank
        // result triggers a repository request.
        val data = getDataFromStorage()

        if (data.isNotBlank()) {
            val list: ArrayList<GeneralObject> = if (data.isNotBlank()) {
                // readValue throws on malformed stored JSON. That exception reaches the caller of
                // getData, and success is not called.
                objectMapper.readValue(
                    data,
                    objectMapper.typeFactory.constructCollectionType(
                        ArrayList::class.java,
                        GeneralObject::class.java
                    )
                )
            } else {
                arrayListOf()
            }

            success.invoke(list)
        } else {
            // Wraps success so the fetched list is written to storage before the caller receives
            // it. This lets the next call be served from storage.
            val callback = { list: ArrayList<GeneralObject> ->
                onDataLoaded(success, list)
            }

            repository.getWithCategory(success = callback)
        }
    }

    /**
     * Is called when the data was loaded and is passed
     * as a parameter to the success closure.
     *
     * @param success closure defined inside the getData method
     * @param list list containing relevant data from param and the details nested inside.
     */
    private fun onDataLoaded(
        success: (ArrayList<GeneralObject>) -> Unit,
        list: ArrayList<GeneralObject>
    ) {
        saveDataToStorage(list)

        success.invoke(list)
    }
}
