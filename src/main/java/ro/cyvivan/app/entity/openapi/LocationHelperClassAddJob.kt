/*
 * Parcelable holder of a job's work placement and relocation flag, with a lazily built companion
 * creator and a check against the default values.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
data class LocationHelperClassAddJob(
    var workPlacement: WorkPlacement? = WorkPlacement.OFFICE,
    var hiringRelocate: Boolean? = false
) : Parcelable {
    companion object {
        // Resolves the generated CREATOR field lazily
        val creator: Parcelable.Creator<LocationHelperClassAddJob> by lazy { parcelableCreator<LocationHelperClassAddJob>() }
    }

    /**
     * True only when both fields still hold their defaults; a null in either field makes it false.
     */
    fun isEmpty(): Boolean {
        return workPlacement == WorkPlacement.OFFICE && hiringRelocate == false
    }
}
