/*
 * Carries a user's profile attributes, parcelable through the Parcelize plugin and read from JSON
 * with unknown fields ignored. Defaults are zero ids, empty strings and empty lists, so a bare
 * instance holds no nulls unless a field is set to null.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@StabilityInferred(parameters = 0)
class UserEventProperties(
    var userId: Int? = 0,
    var accountId: Int? = 0,
    var gender: String? = "",
    var age: String? = "",
    var city: String? = "",
    var careerLevel: String? = "",
    var experienceDomains: ArrayList<String>? = ArrayList(),
    var spokenLanguages: ArrayList<String>? = ArrayList(),
    var skills: ArrayList<String>? = ArrayList(),
    var mostRecentDomain: String? = ""
) : Parcelable {

    companion object {
        // Looked up reflectively from the generated static CREATOR field
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<UserEventProperties> by lazy {
            // Passing null to get works because CREATOR is static; lazy does the lookup on first
            // access and caches it.
            UserEventProperties::class.java.getField("CREATOR").get(null) as Parcelable.Creator<UserEventProperties>
        }
    }

    override fun toString(): String {
        return "UserEventProperties(userId=$userId, accountId=$accountId, gender=$gender, age=$age, city=$city, careerLevel=$careerLevel, experienceDomains=$experienceDomains, spokenLanguages=$spokenLanguages, skills=$skills, mostRecentDomain=$mostRecentDomain)"
    }

    /**
     * Zero reports that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
