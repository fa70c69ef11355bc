package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import ro.cyvivan.app.components.storage.AppStorage

/**
 * This is a helper to retrieve data from local storage.
 */
abstract class BaseStaticDataHelper<T>(private val localStorage: AppStorage) {
    // key in preferences where data will be saved
    abstract val keyName: String

    // key in preferences where timestamp will be saved
    abstract val keyCreatedAt: String

    // json mapper to apply Object Mapper
    val objectMapper = ObjectMapper()

    // default data availability in storage is 1 day (24h * 60mins * 60secs * 1000ms)
    open val dataAvailability: Int = 1 * 24 * 60 * 60 * 1000

    // function that delivers the data to success
    abstract fun getData(success: (data: ArrayList<T>) -> Unit)

    /**
     * Returns the cached JSON, or "" when it is absent, expired or blank.
     */
    fun getDataFromStorage(): String {
        // check if is locally stored
        if (!localStorage.contains(keyName)) {
            return ""
        }

        // A missing timestamp reads as 0, so the data counts as expired.
        val createdAt = localStorage.getLong(keyCreatedAt, 0)

        val now = System.currentTimeMillis()

        // check if expired
        if (now - createdAt >= dataAvailability) {
            // Both keys are removed so a stale timestamp never outlives its data. With the default
            // of 86,400,000 ms, data saved at T is expired at exactly T + 86,400,000.
            localStorage.remove(keyName)
            localStorage.remove(keyCreatedAt)
            return ""
        }

        // return json data from storage
        return localStorage.getString(keyName, "").takeIf { it.isNotBlank() } ?: ""
    }

    @Throws(JsonProcessingException::class)
    fun saveDataToStorage(data: ArrayList<T>) {
        // An empty list is not saved, so the previous cache and its timestamp stay.
        if (data.isEmpty()) {
            return
        }

        localStorage.set(keyName, objectMapper.writeValueAsString(data))
        localStorage.set(keyCreatedAt, System.currentTimeMillis())
    }

    @Throws(JsonProcessingException::class)
    inline fun <reified T> toList(data: String): ArrayList<T> {
        return if (data.isNotBlank()) objectMapper.readValue(
            data,
            objectMapper.typeFactory.constructCollectionType(
                ArrayList::class.java,
                T::class.java
            )
        ) else ArrayList()
    }
}
