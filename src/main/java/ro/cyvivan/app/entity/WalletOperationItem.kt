/*
 * One wallet operation entry from JSON, ignoring unknown fields; platforms defaults to an empty
 * list while text fields default to null.
 */
package ro.cyvivan.app.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
@StabilityInferred(parameters = 0)
data class WalletOperationItem(
    var type: String? = null,
    var identifier: String? = null,
    var details: String? = null,
    var platforms: ArrayList<Platform>? = ArrayList()
)
