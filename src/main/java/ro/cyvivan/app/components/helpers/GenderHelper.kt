/*
 * Supplies a fixed two-entry gender list to BaseStaticDataHelper, along with the preference key
 * names that class is given.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.GeneralObject

class GenderHelper(localStorage: AppStorage) : BaseStaticDataHelper<GeneralObject>(localStorage) {
    override val keyName: String
        get() = KEY_NAME
    override val keyCreatedAt: String
        get() = KEY_CREATED_AT

    /**
     * Calls success at once with the hardcoded list, making no request.
     */
    override fun getData(success: (ArrayList<GeneralObject>) -> Unit) {
        success(
            arrayListOf(
            GeneralObject(1, "M"),
            GeneralObject(2, "F"))
        )
    }

    companion object {
        private val KEY_NAME = "PREF_AVAILABLE_GENDERS"
        /**
         * Derived from the key name, giving PREF_AVAILABLE_GENDERS_CREATED_AT.
         */
        private val KEY_CREATED_AT = "${KEY_NAME}_CREATED_AT"
    }
}
