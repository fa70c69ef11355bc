package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.entity.company.GeneralData

/**
 * One result of v1/job-title-autocomplete. type is "occupation", "job" (slug names the job) or
 * "display_text_job"; id is the occupation's ESCO id.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobTitleAutocompleteResult(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var type: String? = null,
    var slug: String? = null,
    var domains: ArrayList<GeneralData> = arrayListOf()
) : Parcelable {
    /** The suggestion lists (an experience's title) show the name. */
    override fun toString(): String = name.orEmpty()
}
