/*
 * Describes a job by id, slug and title, read and written as JSON and passed between Android
 * components as a Parcelable, while autocomplete matches and shows it by title.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.util.Locale
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
data class OperationJob(
    var jobId: Int? = 0,
    var jobSlug: String? = null,
    var title: String? = null
) : AutocompleteContract, Parcelable {

    @JsonIgnore
    override fun filterKey(): String {
        // Lowercases with the device locale so matching ignores case, and a null title gives an
        // empty key.
        return title?.lowercase(Locale.getDefault()) ?: ""
    }

    @JsonIgnore
    override fun getValue(): String {
        return title ?: ""
    }

    override fun toString(): String {
        return title ?: ""
    }

    companion object {
        // Looked up reflectively from the generated CREATOR field on first use
        val creator: Parcelable.Creator<OperationJob> by lazy { parcelableCreator<OperationJob>() }
    }
}
