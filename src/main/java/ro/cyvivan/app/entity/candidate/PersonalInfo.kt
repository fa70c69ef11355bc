/*
 * Holds a candidate's personal details, read from and written to JSON by Jackson and passed
 * between Android components as a Parcelable. Nested objects are written to the parcel by their
 * own writeToParcel and read back by their own CREATORs, so all of these types must keep to the
 * same field order. Equality and hashing look at only four fields, while toString prints every
 * field. The display name is derived from the name fields and is not part of the JSON.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import java.util.Date

import ro.cyvivan.app.components.helpers.CustomDateDeserializer
import ro.cyvivan.app.components.helpers.CustomDateSerializer
import ro.cyvivan.app.entity.Location
import ro.cyvivan.app.entity.Phone

/**
 * Unknown JSON properties are skipped on read; on write, nulls and empty values are left out, so
 * the default slug and shareUrl of "" do not appear in the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class PersonalInfo(
    var profileImage: String? = null,
    var gender: GeneralObject? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonDeserialize(using = CustomDateDeserializer::class)
    @JsonSerialize(using = CustomDateSerializer::class)
    @set:JsonSerialize(using = CustomDateSerializer::class)
    var birthDate: Date? = null,
    var location: Location? = null,
    var email: String? = null,
    var phone: Phone? = null,
    var confidential: Boolean? = null,
    var socialLinks: SocialLinks? = null,
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonDeserialize(using = CustomDateDeserializer::class)
    @JsonSerialize(using = CustomDateSerializer::class)
    @set:JsonSerialize(using = CustomDateSerializer::class)
    var lastLogin: Date? = null,
    var slug: String? = "",
    var shareUrl: String? = "",
    var privacyLevel: Int? = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfo> = Creator()

        // Looked up reflectively through the static CREATOR field
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<PersonalInfo> by lazy {
            PersonalInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<PersonalInfo>
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each readInt placed before a
     * nested object or boxed value is a presence flag, with 0 meaning null. Changing the order on
     * one side only shifts every later read.
     */
    class Creator : Parcelable.Creator<PersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalInfo {
            return PersonalInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else GeneralObject.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Phone.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SocialLinks.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PersonalInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and dates are written directly, while each nullable object or boxed value is
     * preceded by a presence flag. For example, confidential = false writes 1 and then 0, and a
     * null confidential writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.profileImage)
        if (this.gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.gender!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeSerializable(this.birthDate)
        if (this.location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.location!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.email)
        if (this.phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.phone!!.writeToParcel(dest, flags)
        }
        if (this.confidential == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.confidential!!) 1 else 0)
        }
        if (this.socialLinks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.socialLinks!!.writeToParcel(dest, flags)
        }
        dest.writeSerializable(this.lastLogin)
        dest.writeString(this.slug)
        dest.writeString(this.shareUrl)
        if (this.privacyLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.privacyLevel!!)
        }
    }

    /**
     * Compares only gender, firstName, lastName and lastLogin, so two records that differ only in
     * email or phone are still equal. The class must match exactly, so subclasses never compare
     * equal, and a null other fails at the class check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (PersonalInfo::class.java != other?.javaClass) {
            return false
        }
        val personalInfo = other as PersonalInfo?
        if (gender != personalInfo!!.gender) {
            return false
        }
        if (firstName != personalInfo.firstName) {
            return false
        }
        return if (lastName != personalInfo.lastName) {
            false
        } else lastLogin == personalInfo.lastLogin
    }

    /**
     * Null or blank names are skipped, and the separating space is added only when both names are
     * kept. For example, "Ana" with " " gives "Ana", and null with "Pop" gives "Pop".
     */
    @get:JsonIgnore
    val fullName: String
        get() {
            val name = StringBuilder()
            if (!(firstName == null || firstName!!.isBlank())) {
                name.append(firstName)
            }
            if (!(lastName == null || lastName!!.isBlank())) {
                if (!(firstName == null || firstName!!.isBlank())) {
                    name.append(" ")
                }
                name.append(lastName)
            }
            return name.toString()
        }

    /**
     * Computes gender*31³ + firstName*31² + lastName*31 + lastLogin, counting a null field as 0
     * and letting Int arithmetic wrap on overflow. It uses the same four fields as equals, so
     * equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var partHash: Int
        var result = (if (gender?.hashCode() != null) gender.hashCode() else 0) * 31
        var lastLoginHash = 0
        if (firstName != null) {
            partHash = firstName.hashCode()
        } else {
            partHash = 0
        }
        result = (result + partHash) * 31
        if (lastName != null) {
            partHash = lastName.hashCode()
        } else {
            partHash = 0
        }
        result = (result + partHash) * 31
        if (lastLogin != null) {
            lastLoginHash = lastLogin.hashCode()
        }
        return result + lastLoginHash
    }

    /**
     * Prints every field, including email, phone and birthDate.
     */
    override fun toString(): String {
        return "PersonalInfo(profileImage=" + this.profileImage + ", gender=" + this.gender + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthDate=" + this.birthDate + ", location=" + this.location + ", email=" + this.email + ", phone=" + this.phone + ", confidential=" + this.confidential + ", socialLinks=" + this.socialLinks + ", lastLogin=" + this.lastLogin + ", slug=" + this.slug + ", shareUrl=" + this.shareUrl + ", privacyLevel=" + this.privacyLevel + ")"
    }
}
