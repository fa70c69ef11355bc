/*
 * Holds one applicant's id and its Job, which Jackson reads from JSON and Parcelize makes
 * parcelable. Equality and hashing both use the two fields together.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Job

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Applicant(
    var id: String = "",
    var job: Job = Job()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Returns true only for another Applicant with the same id and an equal job; the javaClass
     * check rejects null and any other type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Applicant

        if (id != other.id) return false
        if (job != other.job) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + job.hashCode()
        return result
    }

    companion object {
        val creator: Parcelable.Creator<Applicant> by lazy {
            parcelableCreator<Applicant>()
        }
    }
}
