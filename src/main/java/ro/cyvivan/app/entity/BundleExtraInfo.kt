/*
 * Carries six bundle settings between Android components and reads them from JSON, ignoring
 * unknown properties. Strings default to empty and integers to zero. With no equals override, two
 * instances are equal only if they are the same object.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class BundleExtraInfo(
    var bundle: String = "",
    var repostingNumber: Int = 0,
    var repostingTaxationMethod: Int = 0,
    var ownApplyUrl: String = "",
    var recruitingService: String = "",
    var job: Int = 0
): Parcelable {

    /**
     * Reflection runs once, on first access, and later calls reuse the typed creator.
     */
    companion object {
        // Reads the generated CREATOR field by reflection
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<BundleExtraInfo> by lazy {
            BundleExtraInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<BundleExtraInfo>
        }
    }
}
