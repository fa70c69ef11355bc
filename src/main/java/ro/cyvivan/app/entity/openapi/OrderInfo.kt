/*
 * Groups order ids under one type label; Jackson skips unknown keys.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderInfo(
    var type: String? = null,
    var orders: ArrayList<String>? = arrayListOf()
) {
    /**
     * Known type labels; the type field still accepts any string.
     */
    companion object {
        const val TYPE_UNPAID = "unpaid"
        const val TYPE_EXPIRED = "expired"
    }
}
