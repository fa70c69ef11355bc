/*
 * Holds a candidate's job search criteria, which Jackson fills from JSON and Android passes
 * between components as a Parcelable. The "remote" flag can arrive in several JSON forms, and a
 * custom setter folds it into an integer. writeToParcel and Creator.createFromParcel must go
 * through the fields in the same order with the same markers. Each nullable value is preceded by a
 * 0/1 flag and each list by its size, so a change on one side must be mirrored on the other.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.company.GeneralData

/**
 * ignoreUnknown makes Jackson skip JSON keys that have no matching property instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobSearch(
    var keyword: String? = null,
    var location: ArrayList<String>? = arrayListOf(),
    var careerLevels: ArrayList<GeneralData>? = arrayListOf(),
    var domain: ArrayList<GeneralData>? = arrayListOf(),
    var employmentType: ArrayList<GeneralData>? = arrayListOf(),
    var benefits: ArrayList<GeneralObject> = arrayListOf(),
    var spokenLanguages: ArrayList<GeneralData> = arrayListOf(),
    var remote: Int? = 0,
    var filter: String = "",
    var sort: String = "",
    var radiusInKm: Int = 0,
    var place: Place? = null,
) : Parcelable {
    // The API sends "remote" as a boolean, a number or a string; normalise it to 0/1.
    @JsonSetter("remote")
    fun setRemoteValue(value: Any?) {
        // Worked cases: true gives 1, "TRUE" gives 1 after lowercasing, "yes" gives 0, and a
        // Double such as 1.0 gives 0 because only Int matches. An Int is kept as is, so 5 stays 5,
        // and a JSON null leaves remote null.
        remote = when (value) {
            is Boolean -> if (value) 1 else 0
            is Int -> value
            is String -> when (value.lowercase()) {
                "1",
                "true" -> 1
                else -> 0
            }
            else -> if (value == null) null else 0
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JobSearch> = Creator()

        // Resolves the static CREATOR field by reflection on first use.
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<JobSearch> by lazy {
            // get(null) works because CREATOR is static, so no instance is needed.
            JobSearch::class.java.getField("CREATOR").get(null) as Parcelable.Creator<JobSearch>
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeStringList(location)
        // Each nullable list is copied to a local so it smart-casts. It is then written as a 0 for
        // null, or as 1, the size and each element, so two levels give 1, 2, element, element.
        val levels = careerLevels
        if (levels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(levels.size)
            for (data in levels) {
                data.writeToParcel(dest, flags)
            }
        }
        val domains = domain
        if (domains == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(domains.size)
            for (data in domains) {
                data.writeToParcel(dest, flags)
            }
        }
        val types = employmentType
        if (types == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(types.size)
            for (data in types) {
                data.writeToParcel(dest, flags)
            }
        }
        // benefits and spokenLanguages are non-null, so only the size precedes their elements, and
        // an empty list writes just 0.
        dest.writeInt(benefits.size)
        for (item in benefits) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(spokenLanguages.size)
        for (data in spokenLanguages) {
            data.writeToParcel(dest, flags)
        }
        // The flag keeps null apart from zero: null writes 0, while a remote of 0 writes 1 then 0.
        val remoteValue = remote
        if (remoteValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remoteValue)
        }
        dest.writeString(filter)
        dest.writeString(sort)
        dest.writeInt(radiusInKm)
        val placeValue = place
        if (placeValue == null) {
            dest.writeInt(0)
            // A null place ends the parcel here with only its 0 flag.
            return
        }
        dest.writeInt(1)
        placeValue.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<JobSearch> {
        override fun createFromParcel(parcel: Parcel): JobSearch {
            val keyword = parcel.readString()
            // createStringArrayList returns null when writeStringList was given null, so a null
            // location round-trips as null.
            val location = parcel.createStringArrayList()
            // A 0 flag yields null; otherwise the size is read first and used to presize the list
            // before that many elements are read.
            val careerLevels = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<GeneralData>(size)
                repeat(size) { list.add(GeneralData.creator.createFromParcel(parcel)) }
                list
            }
            val domain = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<GeneralData>(size)
                repeat(size) { list.add(GeneralData.creator.createFromParcel(parcel)) }
                list
            }
            val employmentType = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<GeneralData>(size)
                repeat(size) { list.add(GeneralData.creator.createFromParcel(parcel)) }
                list
            }
            val benefitsSize = parcel.readInt()
            val benefits = ArrayList<GeneralObject>(benefitsSize)
            // Each element creator must consume exactly the bytes its writeToParcel wrote, or
            // every later field is read out of position.
            repeat(benefitsSize) { benefits.add(GeneralObject.CREATOR.createFromParcel(parcel)) }
            val languagesSize = parcel.readInt()
            val spokenLanguages = ArrayList<GeneralData>(languagesSize)
            repeat(languagesSize) { spokenLanguages.add(GeneralData.creator.createFromParcel(parcel)) }
            val remote = if (parcel.readInt() == 0) null else parcel.readInt()
            // The !! holds for parcels made by writeToParcel above, which always writes filter and
            // sort from non-null properties.
            val filter = parcel.readString()!!
            val sort = parcel.readString()!!
            val radiusInKm = parcel.readInt()
            val place = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel)
            return JobSearch(
                keyword = keyword,
                location = location,
                careerLevels = careerLevels,
                domain = domain,
                employmentType = employmentType,
                benefits = benefits,
                spokenLanguages = spokenLanguages,
                remote = remote,
                filter = filter,
                sort = sort,
                radiusInKm = radiusInKm,
                place = place,
            )
        }

        /**
         * Android calls this to allocate a typed array when it unparcels arrays of JobSearch.
         */
        override fun newArray(size: Int): Array<JobSearch?> {
            return arrayOfNulls(size)
        }
    }
}
