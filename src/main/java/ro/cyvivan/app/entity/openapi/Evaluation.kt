/*
 * Holds one evaluation's overall and per-area match scores with their explanations, plus
 * strengths, weaknesses, summary, status, position and a re-evaluation flag, read from JSON with
 * unknown properties ignored. It passes between Android components as a Parcelable. writeToParcel
 * lays the fields out in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. Nullable numbers and the Boolean are written as an int
 * presence flag followed by the value, while strings are written directly. equals and hashCode are
 * overridden over the same set of fields, so they stay consistent.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

/**
 * Unknown JSON properties are skipped instead of failing deserialization, and every property has a
 * default, so a missing one falls back to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Evaluation(
    val score: Double? = null,
    val skillsMatchScore: Double? = null,
    val skillsMatchExplanation: String? = null,
    val experienceMatchScore: Double? = null,
    val experienceMatchExplanation: String? = null,
    val educationMatchScore: Double? = null,
    val educationMatchExplanation: String? = null,
    val locationMatchScore: Double? = null,
    val locationMatchExplanation: String? = null,
    val strengths: String? = null,
    val weaknesses: String? = null,
    val summary: String? = null,
    val status: Int? = 0,
    val position: String? = null,
    val reevaluationNeeded: Boolean? = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Evaluation> = Creator()

        /**
         * This is separate from CREATOR and is built by parcelableCreator only on first access.
         */
        val creator: Parcelable.Creator<Evaluation> by lazy { parcelableCreator<Evaluation>() }
    }
    class Creator : Parcelable.Creator<Evaluation> {
        /**
         * Each nullable number reads a flag int first: 0 means null with no value following, and
         * any other value means the number comes next. For example, a flag of 1 followed by 7.5
         * gives a score of 7.5, while a lone 0 gives null. For reevaluationNeeded, a stored
         * nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): Evaluation = Evaluation(score = (if (parcel.readInt() == 0) null else parcel.readDouble()), skillsMatchScore = (if (parcel.readInt() == 0) null else parcel.readDouble()), skillsMatchExplanation = parcel.readString(), experienceMatchScore = (if (parcel.readInt() == 0) null else parcel.readDouble()), experienceMatchExplanation = parcel.readString(), educationMatchScore = (if (parcel.readInt() == 0) null else parcel.readDouble()), educationMatchExplanation = parcel.readString(), locationMatchScore = (if (parcel.readInt() == 0) null else parcel.readDouble()), locationMatchExplanation = parcel.readString(), strengths = parcel.readString(), weaknesses = parcel.readString(), summary = parcel.readString(), status = (if (parcel.readInt() == 0) null else parcel.readInt()), position = parcel.readString(), reevaluationNeeded = (if (parcel.readInt() == 0) null else parcel.readInt() != 0))

        override fun newArray(size: Int): Array<Evaluation?> = arrayOfNulls(size)
    }

    // position and reevaluationNeeded take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Evaluation
        if (score != other.score) return false
        if (skillsMatchScore != other.skillsMatchScore) return false
        if (skillsMatchExplanation != other.skillsMatchExplanation) return false
        if (experienceMatchScore != other.experienceMatchScore) return false
        if (experienceMatchExplanation != other.experienceMatchExplanation) return false
        if (educationMatchScore != other.educationMatchScore) return false
        if (educationMatchExplanation != other.educationMatchExplanation) return false
        if (locationMatchScore != other.locationMatchScore) return false
        if (locationMatchExplanation != other.locationMatchExplanation) return false
        if (strengths != other.strengths) return false
        if (weaknesses != other.weaknesses) return false
        if (summary != other.summary) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Combines the same thirteen fields that equals compares, counting each null as 0, with the
     * usual multiply-by-31 step. status adds its Int value directly, so a null status and a status
     * of 0 hash alike even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = score?.hashCode() ?: 0
        result = 31 * result + (skillsMatchScore?.hashCode() ?: 0)
        result = 31 * result + (skillsMatchExplanation?.hashCode() ?: 0)
        result = 31 * result + (experienceMatchScore?.hashCode() ?: 0)
        result = 31 * result + (experienceMatchExplanation?.hashCode() ?: 0)
        result = 31 * result + (educationMatchScore?.hashCode() ?: 0)
        result = 31 * result + (educationMatchExplanation?.hashCode() ?: 0)
        result = 31 * result + (locationMatchScore?.hashCode() ?: 0)
        result = 31 * result + (locationMatchExplanation?.hashCode() ?: 0)
        result = 31 * result + (strengths?.hashCode() ?: 0)
        result = 31 * result + (weaknesses?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (status ?: 0)
        return result
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A present score is written as flag 1 followed by the double, and a null score as flag 0
        // alone. The reader relies on this flag to know whether a double follows.
        when(score) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(score)
            }
        }
        when(skillsMatchScore) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(skillsMatchScore)
            }
        }
        dest.writeString(skillsMatchExplanation)
        when(experienceMatchScore) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(experienceMatchScore)
            }
        }
        dest.writeString(experienceMatchExplanation)
        when(educationMatchScore) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(educationMatchScore)
            }
        }
        dest.writeString(educationMatchExplanation)
        when(locationMatchScore) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(locationMatchScore)
            }
        }
        dest.writeString(locationMatchExplanation)
        dest.writeString(strengths)
        dest.writeString(weaknesses)
        dest.writeString(summary)
        when(status) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(status)
            }
        }
        // position is a plain string between status and reevaluationNeeded, matching its place in
        // the read order.
        dest.writeString(position)
        // The Boolean is stored as a flag plus 1 or 0, which createFromParcel turns back into a
        // Boolean with a nonzero test.
        when(reevaluationNeeded) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt((if (reevaluationNeeded) 1 else 0))
            }
        }
    }
}
