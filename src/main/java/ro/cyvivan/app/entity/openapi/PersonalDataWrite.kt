/*
 * Holds personal profile fields for writing, mapped by Jackson, with unknown keys ignored and
 * every field given a default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import java.util.ArrayList
import java.util.Date
import ro.cyvivan.app.components.helpers.CustomDateDeserializer
import ro.cyvivan.app.components.helpers.CustomDateSerializer
import ro.cyvivan.app.entity.Place

/**
 * The birth date is read and written as a string through the custom date serializer and
 * deserializer; social links start as an empty list rather than null, and the privacy level starts
 * at 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonalDataWrite(

        var gender: String? = null,

        var firstName: String? = null,

        var lastName: String? = null,

        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonSerialize(using = CustomDateSerializer::class)
        @JsonDeserialize(using = CustomDateDeserializer::class)
        @set:JsonSerialize(using = CustomDateSerializer::class)
        var birthDate: Date? = null,

        var resumeLocation: String? = null,

        var email: String? = null,

        var socialLinks: ArrayList<PersonalLinkWrite> = arrayListOf(),

        var privacyLevel: Int? = 0,

        var details: String? = null,

        var place: Place? = null
)
