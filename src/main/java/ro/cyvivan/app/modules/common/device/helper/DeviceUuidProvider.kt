/*
 * Hands out one random UUID per app data store. The first call reads it from the "DeviceUUIDPrefs"
 * preferences, or generates and saves it if it is absent. Later calls return the copy held in
 * memory.
 */
package ro.cyvivan.app.modules.common.device.helper

import android.content.Context
import java.util.UUID

/**
 * Provides a device UUID that is generated once and persisted in shared preferences.
 */
class DeviceUuidProvider(val context: Context) {

    private var uuid: String? = null
    private val sharedPrefs by lazy {
        context.getSharedPreferences("DeviceUUIDPrefs", Context.MODE_PRIVATE)
    }

    /**
     * Synchronized so that two first calls on different threads cannot each generate and store a
     * different UUID.
     */
    @Synchronized
    fun getDeviceUuid(): String? {
        if (uuid == null) {
            uuid = sharedPrefs.getString("device_uuid", null)
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString("device_uuid", uuid)
                editor.apply()
            }
        }
        return uuid
    }
}
