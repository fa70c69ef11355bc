/*
 * CvFilter holds the criteria for a CV search, can be read from JSON that has extra unknown
 * fields, and is Parcelable so it can be passed between Android components. writeToParcel writes
 * every property in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so any added, removed or reordered field must be changed in both places together. Each
 * list of GeneralData or SpokenLanguage is written as its size followed by each element's own
 * parcel form. Nullable Ints and the optional place are written as a 0/1 presence flag, with the
 * value following only when the flag is 1.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.SpokenLanguage

@JsonIgnoreProperties(ignoreUnknown=true)
data class CvFilter(

        var keyword: String = "",
        var location: java.util.ArrayList<String>? = java.util.ArrayList(),
        var sort: String = "relevant",
        var target : String = "full",
        var domains: java.util.ArrayList<GeneralData> = java.util.ArrayList(),
        var searchInApplicants: Int = 0,
        var lastActivity: String = "",
        var careerLevels: java.util.ArrayList<GeneralData> = java.util.ArrayList(),
        var spokenLanguages: java.util.ArrayList<SpokenLanguage> = java.util.ArrayList(),
        var driversLicense : Int = 0,
        var studyLevels: java.util.ArrayList<GeneralData> = java.util.ArrayList(),
        var specialization : String = "",
        var graduateStart : Int = 0,
        var graduateEnd : Int = 0,
        var radiusInKm : Int = 0,
        var from : String? = null,
        var presentExperience : Int? = 0,
        var queryFields : java.util.ArrayList<String>? = java.util.ArrayList(),
        var recommendedByAgent : Int? = 0,
        var answeredMiniInterview : Int? = 0,
        var suggestedLocationList : java.util.ArrayList<String> = java.util.ArrayList(),
        var suggestedEmployerList : java.util.ArrayList<String> = java.util.ArrayList(),
        var videoInterviewOnly : Int? = 0,
        var place : Place? = null

): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(keyword)
        // writeStringList also accepts a null list, and createStringArrayList on the reading side
        // gives null back, so a null location survives the round trip.
        dest.writeStringList(location)
        dest.writeString(sort)
        dest.writeString(target)

        // The size goes first so the reader knows how many GeneralData records follow; for
        // example, two domains write 2 and then two records, while an empty list writes only 0.
        dest.writeInt(domains.size)

        for (currentDomain in domains)
        {
            // Each element writes its own layout, which GeneralData.creator must read back
            // identically on the reading side.
            currentDomain.writeToParcel(dest, flags)
        }

        dest.writeInt(searchInApplicants)

        dest.writeString(lastActivity)

        dest.writeInt(careerLevels.size)

        for (currentLevel in careerLevels)
        {
            currentLevel.writeToParcel(dest, flags)
        }

        dest.writeInt(spokenLanguages.size)

        for (currentLanguage in spokenLanguages)
        {
            currentLanguage.writeToParcel(dest, flags)
        }

        dest.writeInt(driversLicense)

        dest.writeInt(studyLevels.size)

        for (currentLevel in studyLevels)
        {
            currentLevel.writeToParcel(dest, flags)
        }

        dest.writeString(specialization)

        dest.writeInt(graduateStart)
        dest.writeInt(graduateEnd)
        dest.writeInt(radiusInKm)

        // from may be null; writeString stores that, and readString on the reading side returns
        // null again.
        dest.writeString(from)
        // Nullable Ints cannot go through writeInt directly, so they use the flag-then-value
        // encoding of writeNullableInt.
        writeNullableInt(dest, presentExperience)
        dest.writeStringList(queryFields)
        writeNullableInt(dest, recommendedByAgent)
        writeNullableInt(dest, answeredMiniInterview)
        dest.writeStringList(suggestedLocationList)
        dest.writeStringList(suggestedEmployerList)
        writeNullableInt(dest, videoInterviewOnly)
        // Flag 1 means a Place record follows; the reader checks for a nonzero flag before calling
        // Place.CREATOR, so Place's write and read layouts must also match.
        dest.writeInt(place?.let { 1 } ?: 0)
        place?.writeToParcel(dest, flags)

    }

    // Writes a presence flag (0 or 1) followed by the value when present
    private fun writeNullableInt(dest: Parcel, value: Int?) {
        // For example, null writes the single int 0, and 5 writes the ints 1 then 5;
        // createFromParcel reads the flag first and reads a second int only when the flag is
        // nonzero.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CvFilter> = Creator()

        /**
         * This second creator comes from the parcelableCreator helper rather than the hand-written
         * Creator, and it is built only on first access.
         */
        val creator: Parcelable.Creator<CvFilter> by lazy { parcelableCreator<CvFilter>() }
    }

    class Creator : Parcelable.Creator<CvFilter> {

        override fun createFromParcel(parcel: Parcel): CvFilter {

            // The writer never writes a null keyword, so the non-null assertion only fails if the
            // reading order falls out of step with writeToParcel.
            val keyword = parcel.readString()!!
            val location = parcel.createStringArrayList()
            val sort = parcel.readString()!!
            val target = parcel.readString()!!

            val domainCount = parcel.readInt()

            val domains = mutableListOf<GeneralData>()
            // repeat reads exactly as many records as the writer counted; a count of 0 leaves the
            // list empty.
            repeat(domainCount) {
                domains.add( GeneralData.creator.createFromParcel(parcel) )
            }

            val searchInApplicants = parcel.readInt()

            val lastActivity = parcel.readString()!!

            val levelCount = parcel.readInt()

            val careerLevels = mutableListOf<GeneralData>()
            repeat(levelCount) {
                careerLevels.add( GeneralData.creator.createFromParcel(parcel) )
            }

            val languageCount = parcel.readInt()

            val spokenLanguages = mutableListOf<SpokenLanguage>()
            repeat(languageCount) {
                spokenLanguages.add( SpokenLanguage.creator.createFromParcel(parcel) )
            }

            val driversLicense = parcel.readInt()

            val studyLevelCount = parcel.readInt()

            val studyLevels = mutableListOf<GeneralData>()
            repeat(studyLevelCount) {
                studyLevels.add( GeneralData.creator.createFromParcel(parcel) )
            }

            val specialization = parcel.readString()!!

            val graduateStart = parcel.readInt()
            val graduateEnd = parcel.readInt()
            val radiusInKm = parcel.readInt()

            val from = parcel.readString()

            // The flag is read before the value, so a null writes and consumes one int while a
            // present value consumes two; this keeps the parcel position aligned for every later
            // field.
            val presentExperience : Int? = if(parcel.readInt() == 0) null else parcel.readInt()
            val queryFields = parcel.createStringArrayList()
            val recommendedByAgent = if(parcel.readInt() == 0) null else parcel.readInt()
            val answeredMiniInterview = if(parcel.readInt() == 0) null else parcel.readInt()

            // These two properties are non-nullable and were written from non-null lists, so the
            // assertion holds whenever both sides use the same order.
            val suggestedLocationList = parcel.createStringArrayList()!!
            val suggestedEmployerList = parcel.createStringArrayList()!!

            val videoInterviewOnly = if(parcel.readInt() == 0) null else parcel.readInt()

            val place = if(parcel.readInt() != 0) {
                Place.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // The casts to java.util.ArrayList rely on mutableListOf producing an ArrayList on the
            // JVM.
            return CvFilter(
                    keyword = keyword,
                    location = location,
                    sort = sort,
                    target = target,
                    domains = domains as java.util.ArrayList<GeneralData>,
                    searchInApplicants = searchInApplicants,
                    lastActivity = lastActivity,
                    careerLevels = careerLevels as java.util.ArrayList<GeneralData>,
                    spokenLanguages = spokenLanguages as java.util.ArrayList<SpokenLanguage>,
                    driversLicense = driversLicense,
                    studyLevels = studyLevels as java.util.ArrayList<GeneralData>,
                    specialization = specialization,
                    graduateStart = graduateStart,
                    graduateEnd = graduateEnd,
                    radiusInKm = radiusInKm,
                    from = from,
                    presentExperience = presentExperience,
                    queryFields = queryFields,
                    recommendedByAgent = recommendedByAgent,
                    answeredMiniInterview = answeredMiniInterview,
                    suggestedLocationList = suggestedLocationList,
                    suggestedEmployerList = suggestedEmployerList,
                    videoInterviewOnly = videoInterviewOnly,
                    place = place
            )
        }

        /**
         * Parcel calls this when reading arrays of CvFilter, and it fills each slot of the given
         * size with null until the slots are filled.
         */
        override fun newArray(size: Int): Array<out CvFilter?> {
            return arrayOfNulls<CvFilter?>(size)
        }
    }
}
