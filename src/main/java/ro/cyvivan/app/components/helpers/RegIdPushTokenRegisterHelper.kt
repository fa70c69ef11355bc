/*
 * Persists a push registration object as JSON in app preferences, with a separate boolean flag
 * recording whether it was sent to the API. Saving or deleting the object always clears that flag,
 * so callers should save first and call setSentToAPI only after a successful send.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.databind.ObjectMapper
import ro.cyvivan.app.entity.openapi.RegIdPushTokenRegister
import ro.cyvivan.components.storage.preferences.AppPreferences

class RegIdPushTokenRegisterHelper(private val localStorage: AppPreferences){
    private val objectMapper = ObjectMapper()
    val keyName: String = "PREF_REG_ID_PUSH_REGISTER"
    val keyNameSentToApi: String = "PREF_REG_ID_PUSH_REGISTER_SENT_TO_API"

    fun deleteDataFromStorage(){
        localStorage.remove(keyName)
        deleteSentToAPI()
    }

    fun deleteSentToAPI(){
        localStorage.remove(keyNameSentToApi)
    }

    /**
     * Returns a new default object when the key is missing or holds a blank string, so callers
     * never receive null.
     */
    fun getDataFromStorage() : RegIdPushTokenRegister{
        if(localStorage.contains(keyName)) {
            val json = localStorage.getString(keyName, "")

            if(json.isNotBlank()){
                return objectMapper.readValue(json, RegIdPushTokenRegister::class.java)
            }
        }

        return RegIdPushTokenRegister()
    }

    fun isSentToAPI() : Boolean {
        if(localStorage.contains(keyNameSentToApi)){
            return localStorage.getBoolean(keyNameSentToApi, false)
        }

        return false
    }

    fun saveDataToStorage(data: RegIdPushTokenRegister){
        val json = objectMapper.writeValueAsString(data)
        localStorage.set(keyName, json)
        deleteSentToAPI()
    }

    fun setSentToAPI(){
        localStorage.set(keyNameSentToApi, true)
    }
}
