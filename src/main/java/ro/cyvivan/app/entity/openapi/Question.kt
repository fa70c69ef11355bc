/*
 * Parcelable, Jackson-mapped id and text pair that ignores unknown keys on input and leaves null
 * fields out of output JSON.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Question(
    var id: Int? = null,
    var text: String? = null,
) : Parcelable {
    companion object {
        /**
         * Created on first access, then reused.
         */
        val creator: Parcelable.Creator<Question> by lazy { parcelableCreator<Question>() }
    }
}
