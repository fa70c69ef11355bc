/*
 * Keeps a random UUID as a per-install device id in private shared preferences. The id is created
 * on the first read and reused after that. After removeDeviceId, the next deviceId call creates a
 * new id.
 */
package com.solvidor.android_core

import android.content.Context
import java.util.UUID

object DeviceProperties {
  private const val SOLVIDOR_CLIENT_DEVICE_ID = "SOLVIDOR_CLIENT_DEVICE_ID"

  fun deviceId(context: Context): String {
    val sharedPrefs = context.getSharedPreferences(SOLVIDOR_CLIENT_DEVICE_ID, Context.MODE_PRIVATE)
    var deviceId = sharedPrefs.getString(SOLVIDOR_CLIENT_DEVICE_ID, null)

    // A missing key means no id has been stored yet. apply() writes in the background, so the new
    // id is returned at once, before it reaches disk.
    if (deviceId == null) {
      deviceId = UUID.randomUUID().toString()

      val editor = sharedPrefs.edit()
      editor.putString(SOLVIDOR_CLIENT_DEVICE_ID, deviceId)
      editor.apply()
    }

    return deviceId
  }

  fun removeDeviceId(context: Context) {
    val sharedPrefs = context.getSharedPreferences(SOLVIDOR_CLIENT_DEVICE_ID, Context.MODE_PRIVATE)
    val editor = sharedPrefs.edit()
    editor.remove(SOLVIDOR_CLIENT_DEVICE_ID)
    editor.apply()
  }
}
