/*
 * Returns user event properties from a 24-hour JSON cache in AppStorage, or fetches them from
 * JobsApiClient when the cache is absent or stale. Only a successful response is written back,
 * together with the current time under keyCreatedAt. Each path ends with one callback call, and
 * that call receives a default UserEventProperties when parsing, the request or the response
 * fails.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.UserEventProperties
import ro.cyvivan.app.repository.BaseRepository2
import ro.cyvivan.components.network.api.JobsApiClient

object UserEventPropertiesHelper{
    const val keyName = "PREF_AVAILABLE_USER_EVENT_PROPERTIES"
    const val keyCreatedAt: String = "PREF_AVAILABLE_USER_PROPERTIES_CREATED_AT"
    /**
     * 24 * 60 * 60000 = 86,400,000 ms, which is 24 hours.
     */
    private const val dataAvailability: Int = 24 * 60 * 60000;
    private val objectMapper = ObjectMapper()
    var repository: BaseRepository2 = BaseRepository2()

    @Throws(JsonProcessingException::class)
    private fun setUserEventPropertiesData(userEventProperties: UserEventProperties) {
        val json = objectMapper.writeValueAsString(userEventProperties)

        with(AppStorage) {
            set(keyName, json)
            set(keyCreatedAt, System.currentTimeMillis())
        }
    }

    suspend fun getUserEventPropertiesData(callback:(UserEventProperties) -> Unit){
        // With no stored timestamp, the default of 0 makes the elapsed time equal the current
        // epoch millis, which is far above the window, so the cache counts as stale.
        val lastCachedTime = AppStorage.getLong(keyCreatedAt, 0);
        val hasDataCached = AppStorage.contains(keyName)

        val dataIsAvailable = (hasDataCached) && ((System.currentTimeMillis() - lastCachedTime) < dataAvailability)

        if(dataIsAvailable){
            // logging call
            TimberLog.d()
            val properties: UserEventProperties? = try {
                objectMapper.readValue(AppStorage.getString(keyName), object:TypeReference<UserEventProperties>(){})
            }catch (exception: Exception){
                null
            }
            callback(properties ?: UserEventProperties())
        }else{
            // logging call
            TimberLog.d()
            var userEventProperties = UserEventProperties()
            // Exceptions from the request are swallowed, so the default object is delivered and
            // nothing is cached.
            try {
                val response = JobsApiClient.instance.getApi().getUserEventProperties()

                if (response.isSuccessful) {
                    userEventProperties = response.body() ?: UserEventProperties()
                    setUserEventPropertiesData(userEventProperties);
                }

            }catch (exception: Exception){
            }
            callback(userEventProperties);
        }
    }
}
