package ro.cyvivan.app.components.helpers

import android.os.LocaleList

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import ro.cyvivan.app.components.storage.AppStorage

/**
 * This is a helper to retrieve data from local storage.
 */
abstract class BaseStaticListHelper<T>(val localStorage: AppStorage) {
    // key in preferences where data will be saved
    abstract val keyName: String

    // key in preferences where timestamp will be saved
    abstract val keyCreatedAt: String

    // key in preferences where language selection will be saved
    val cvLanguageKey = "PREF_CV_LANGUAGE"

    // json mapper to apply Object Mapper
    val objectMapper = ObjectMapper()

    // default data availability in storage is 1 day (24h * 60mins * 60secs * 1000ms)
    open val dataAvailability: Int = 1 * 24 * 60 * 60 * 1000

    /**
     * Language of the first default locale, read when the helper is created.
     */
    open val defaultLanguage = LocaleList.getDefault().get(0).language

    /**
     * Starts as the device language and is saved with every non-empty list.
     */
    open var cvLanguage = LocaleList.getDefault().get(0).language

    // function that delivers the data to success
    @Throws(JsonProcessingException::class)
    abstract suspend fun getData(success: (data: ArrayList<T>) -> Unit)

    /**
     * Same as the data helper, but expiry also clears the saved language.
     */
    fun getDataFromStorage(): String {
        // check if is locally stored
        if (!localStorage.contains(keyName)) {
            return ""
        }

        val createdAt = localStorage.getLong(keyCreatedAt, 0)

        val now = System.currentTimeMillis()

        // check if expired
        if (now - createdAt >= dataAvailability) {
            // The language is removed with the list so no saved language is kept without data.
            localStorage.remove(cvLanguageKey)
            localStorage.remove(keyName)
            localStorage.remove(keyCreatedAt)
            return ""
        }

        // return json data from storage
        return localStorage.getString(keyName, "").takeIf { it.isNotBlank() } ?: ""
    }

    /**
     * An empty list is not saved, so the previous list, language and timestamp stay.
     */
    fun saveDataToStorage(data: ArrayList<T>) {
        if (data.isEmpty()) {
            return
        }

        // The language is written in the same call as the list, so the two are stored together.
        localStorage.set(cvLanguageKey, cvLanguage)
        localStorage.set(keyName, objectMapper.writeValueAsString(data))
        localStorage.set(keyCreatedAt, System.currentTimeMillis())
    }

    @Throws(JsonProcessingException::class)
    inline fun <reified T> toList(data: String): ArrayList<T> {
        // Blank input gives an empty list instead of a parse error.
        return if (data.isNotBlank()) objectMapper.readValue(
            data,
            objectMapper.typeFactory.constructCollectionType(
                ArrayList::class.java,
                T::class.java,
            )
        ) else ArrayList()
    }
}
