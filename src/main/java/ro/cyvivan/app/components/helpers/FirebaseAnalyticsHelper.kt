/*
 * Converts a map of analytics parameters into an Android Bundle, using each key's toString as the
 * bundle key.
 */
package ro.cyvivan.app.components.helpers

import android.os.Bundle

object FirebaseAnalyticsHelper {
    fun processItems(items: LinkedHashMap<*, *>): Bundle {
        val bundle = Bundle()

        // Each entry is tested in turn against String, Double, Int, Long and Boolean, and the
        // first match is put into the bundle. Values of any other type, including null, Float or
        // nested maps, are left out without an error.
        items.entries.forEach {

            when(it.value) {
                is String -> it.value as String
                else -> null
            }?.let { value ->
                bundle.putString(
                    it.key.toString(),
                    value
                )

                // return@forEach ends only this entry's checks, not the loop, so each value is put
                // once and the next entry is still processed.
                return@forEach
            }

            when(it.value) {
                is Double -> it.value as Double
                else -> null
            }?.let { value ->
                bundle.putDouble(
                    it.key.toString(),
                    value
                )

                return@forEach
            }

            when(it.value) {
                is Int -> it.value as Int
                else -> null
            }?.let { value ->
                bundle.putInt(
                    it.key.toString(),
                    value
                )

                return@forEach
            }

            when(it.value) {
                is Long -> it.value as Long
                else -> null
            }?.let { value ->
                bundle.putLong(
                    it.key.toString(),
                    value
                )

                return@forEach
            }

            when(it.value) {
                is Boolean -> it.value as Boolean
                else -> null
            }?.let { value ->
                bundle.putBoolean(
                    it.key.toString(),
                    value
                )

                return@forEach
            }
        }

        return bundle
    }
}
