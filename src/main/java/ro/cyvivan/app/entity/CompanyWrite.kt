/*
 * Three-string value holder, each empty by default; not Parcelable.
 */
package ro.cyvivan.app.entity

data class CompanyWrite(
    var firstName: String = "",
    var identifier: String = "",
    var companyName: String = "",
)
