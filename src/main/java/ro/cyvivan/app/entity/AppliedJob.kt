/*
 * Parcelable pair of integers that Jackson reads while skipping unknown properties; data class
 * supplies equality, hashing and copy.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class AppliedJob(
    var pos: Int = 0,
    var list: Int = 0
) : Parcelable
