package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * A location of a job in the job lists; prefLabel is the text the job cards show, the coordinates
 * place it on the job map.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobLocation(
    var prefLabel: String? = null,
    var name: String? = null,
    var id: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) : Parcelable
