/*
 * Carries a nullable id, password and account type between Android components and reads them from
 * JSON, ignoring unknown properties. Equality and hashing compare all three fields, and toString
 * hides the password.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class AuthCredential(
    var id: String? = null,
    var password: String? = null,
    var accountType: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison makes null or any other type unequal.
        if (javaClass != other?.javaClass) return false

        other as AuthCredential

        if (id != other.id) return false
        if (password != other.password) return false
        if (accountType != other.accountType) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, e.g. id null, password "a" (97), accountType null gives 31*97 =
        // 3007.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A non-null password prints as ***, a null one as null, so logs show only whether one is
        // set.
        return "AuthCredential(id=$id, password=${if (password != null) "***" else null}, accountType=$accountType)"
    }

    /**
     * Lazily reads the static CREATOR generated by Parcelize once, on first access.
     */
    companion object {
        // Reads the generated CREATOR field by reflection
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<AuthCredential> by lazy {
            AuthCredential::class.java.getField("CREATOR").get(null) as Parcelable.Creator<AuthCredential>
        }
    }
}
