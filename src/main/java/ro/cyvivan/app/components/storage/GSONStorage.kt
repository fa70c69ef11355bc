/*
 * Keeps objects in AppPreferences as Gson JSON strings under a key; reading one back needs a Type
 * matching the saved object.
 */
package ro.cyvivan.app.components.storage

import com.google.gson.Gson
import ro.cyvivan.components.storage.preferences.AppPreferences
import java.lang.reflect.Type

object GSONStorage {

    fun <GenericClass> getObjectFromPreferences(storage: AppPreferences, keyName: String, classType: Type): GenericClass? {
        if(storage.contains(keyName)) {
            val data = storage.getString(keyName,"")
            // A missing key or a stored blank string gives null without calling Gson.
            if(!data.isBlank()) {
                return Gson().fromJson(data, classType)
            }
        }
        return null
    }

    fun removeObjectFromPreferences(storage: AppPreferences, keyName: String) {
        storage.remove(keyName)
    }

    fun saveObjectToPreferences(
        storage: AppPreferences,
        keyName: String,
        data: Any
    ) {
        val json = Gson().toJson(data)!!

        storage.set(keyName, json)
    }

}
