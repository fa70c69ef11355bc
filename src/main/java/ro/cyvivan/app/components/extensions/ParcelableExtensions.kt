/*
 * Reads a typed Parcelable or Parcelable list from Intent extras or a Bundle. From API 33 the
 * class-typed getters are used, and below that the deprecated untyped getters. createParcel builds
 * a Creator from a single parsing lambda.
 */
package ro.cyvivan.app.components.extensions

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

inline fun <reified T : Parcelable> createParcel(
    crossinline createFromParcel: (Parcel) -> T?
): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T? = createFromParcel(parcel)

        // Returns an array of the requested size with every slot null.
        override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
    }

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    // Using T's class loader lets unparceling find T's class; if the loader is null, the current
    // one is kept.
    T::class.java.classLoader?.let { setExtrasClassLoader(it) }
    // On older APIs, as? T yields null when the stored value is of another type, rather than
    // throwing.
    return when {
        SDK_INT >= TIRAMISU -> getParcelableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
    }
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): java.util.ArrayList<T>? {
    T::class.java.classLoader?.let { setExtrasClassLoader(it) }
    return when {
        SDK_INT >= TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
    }
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    // Same as the Intent version, but it sets the Bundle's own class loader.
    T::class.java.classLoader?.let { classLoader = it }
    return when {
        SDK_INT >= TIRAMISU -> getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelable(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): java.util.ArrayList<T>? {
    T::class.java.classLoader?.let { classLoader = it }
    return when {
        SDK_INT >= TIRAMISU -> getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
    }
}
