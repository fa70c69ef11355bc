/*
 * Holds an editable title, location, salary and optional predicted group. Jackson can fill it from
 * JSON, ignoring unknown fields, and Parcelize generates the code that writes and reads it as a
 * Parcelable.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class BasicExperienceWrite(
    var title: String = "",
    var location: String = "",
    var salary: SalaryWriteDataObject = SalaryWriteDataObject(),
    var predictedGroup: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two objects are equal only if both are exactly this class and all four fields match; salary
     * is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BasicExperienceWrite

        if (title != other.title) return false
        if (location != other.location) return false
        if (salary != other.salary) return false
        if (predictedGroup != other.predictedGroup) return false

        return true
    }

    /**
     * Combines the four field hashes using the multiply-by-31 scheme, with a null predicted group
     * counting as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + salary.hashCode()
        result = 31 * result + (predictedGroup?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BasicExperienceWrite(" +
                "title='$title', " +
                "location='$location', " +
                "salary=$salary, " +
                "predictedGroup=$predictedGroup" +
                ")"
    }

    companion object {
        /**
         * The creator is built once, on first access, by the parcelableCreator helper.
         */
        val creator: Parcelable.Creator<BasicExperienceWrite> by lazy { parcelableCreator<BasicExperienceWrite>() }
    }

}
