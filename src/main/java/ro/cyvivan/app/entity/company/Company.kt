/*
 * Holds a company or individual's identity, phone, location, logo and rating as a mutable value
 * that Jackson maps to and from JSON and that Parcelize lets Android pass between components.
 * Every field is nullable, so partial payloads still build an instance.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Phone

/**
 * Null properties are dropped when writing JSON, but phone defaults to an empty Phone and so is
 * written unless set to null; unknown JSON fields are skipped when reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class Company(
    var id: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: Phone? = Phone(),
    var registrationNumber: String? = null,
    var identifier: String? = null,
    var name: String? = null,
    var companyName: String? = null,
    var locationName: String? = null,
    var logo: String? = null,
    var isIndividual: Boolean? = false,
    var ratingAverage: Float? = 0f
) : Parcelable {

    // Leaves out id and ratingAverage.
    override fun toString(): String {
        // Null strings still print in quotes, e.g. firstName null gives firstName='null'.
        return "Company(firstName='$firstName', lastName='$lastName', phone=$phone, " +
            "registrationNumber='$registrationNumber', identifier='$identifier', name='$name', " +
            "companyName='$companyName', locationName='$locationName', logo='$logo', " +
            "isIndividual=$isIndividual)"
    }

    companion object {
        /**
         * Built on the first read of creator, then the same instance is returned.
         */
        val creator: Parcelable.Creator<Company> by lazy { parcelableCreator<Company>() }
    }
}
