/*
 * Holds one saved job search with its chosen recency and channel options and an active flag; it is
 * read from JSON with unknown fields skipped.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.entity.FrequencyChannelObject

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobSearchAlert(
    var id: Int = 0,
    var recency: ArrayList<FrequencyChannelObject> = arrayListOf(),
    var chanel: ArrayList<FrequencyChannelObject> = arrayListOf(),
    var jobSearch: JobSearch = JobSearch(),
    var active: Boolean = false
) : Parcelable
