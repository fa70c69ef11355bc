package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * One benefit of the benefits list; typeId and type name the group it belongs to. selected is
 * the filter screens' own flag.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Benefit(
    var id: Int = 0,
    var name: String? = null,
    var typeId: Int = 0,
    var type: String? = null,
    var selected: Boolean = false
) : Parcelable
