/*
 * Mutable string id/value pair that Jackson reads from JSON and Android can pass between
 * components as a Parcelable, with Parcelize generating the parceling code.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class SimpleObject(
    var id: String? = null,
    var value: String? = null
) : Parcelable {
    /**
     * Gives callers a Parcelable.Creator object, built by lazy on first access and then reused.
     */
    public companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<SimpleObject> by lazy { parcelableCreator<SimpleObject>() }
    }
}
