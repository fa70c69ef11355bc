/*
 * Wallet operations block parsed from JSON: text plus an item list, both null when absent from
 * input.
 */
package ro.cyvivan.app.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
@StabilityInferred(parameters = 0)
data class WalletOperations(
    var about: String? = null,
    var items: ArrayList<WalletOperationItem>? = null,
)
