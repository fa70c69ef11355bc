/*
 * Wraps a mutable list of job title autocomplete results as a Parcelable, read from JSON with
 * unknown fields ignored.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.JobTitleAutocompleteResult

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class JobTitleSuggestForApi(
    var data: MutableList<JobTitleAutocompleteResult>
) : Parcelable {
    companion object {
        /**
         * Created once, on first access.
         */
        val creator: Parcelable.Creator<JobTitleSuggestForApi> by lazy { parcelableCreator<JobTitleSuggestForApi>() }
    }
}
