package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * The job an Applicant applied to.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Job(
    var id: Int = 0,
    var title: String? = null,
    var slug: String? = null
) : Parcelable
