/*
 * Carries an integer id and two string identifiers as a Parcelable, read from JSON with unknown
 * fields ignored.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class BulkApplyInfo(
    var id: Int = 0,
    var xJobSearchId: String = "",
    var rId: String = "",
) : Parcelable
