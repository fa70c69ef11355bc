/*
 * Holds an employer record that Jackson reads from JSON, skipping unknown fields, and that Android
 * passes between components as a Parcelable. Identity rests on name alone, so two records with
 * different ids or ratings still count as the same entry in sets and maps.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Account
import ro.cyvivan.app.entity.Location

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Employer(
        var name: String? = null,
        var id: Int = 0,
        var main: Boolean = false,
        var confidential: Boolean = false,
        var account: Account? = null,
        var logoUrl: String? = null,
        var activeJobs: Int = 0,
        var images: ArrayList<String>? = arrayListOf(),
        var description: String? = null,
        var location: Location? = null,
        var slug: String? = null,
        var profileUrl: String? = null,
        var ratingsCount: Int = 0,
        var ratingsAverage: Float = 0f,
        var ratingConfidential: Boolean = false,
        var responsive: Boolean = false,
        var isFollower: Boolean = false,
        var instaJobId: Int? = null
) : Parcelable {

    companion object {
        /**
         * Built on first access and then reused for every later read.
         */
        val creator: Parcelable.Creator<Employer> by lazy { parcelableCreator<Employer>() }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Employers are considered equal when their names match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields false here, because its class cannot match.
        if (javaClass != other?.javaClass) return false
        other as Employer
        if (name != other.name) return false
        return true
    }

    /**
     * Hashes only the name, to agree with equals; every employer with a null name hashes to 0 and
     * equals every other nameless one.
     */
    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }
}
