/*
 * Fetches a Parcelable type's static CREATOR field by reflection, throwing when it is missing or
 * inaccessible.
 */
package ro.cyvivan.app.components.helpers

import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
inline fun <reified T: Parcelable> parcelableCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
