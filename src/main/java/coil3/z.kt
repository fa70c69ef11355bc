package coil3

import ro.cyvivan.app.entity.candidate.GeneralObject

/**
 * Merged class of the minified build (not Coil's): z(kind) stands for the app's list orders. Only
 * the CV editor's kind is written here:
 * - 12: the privacy levels a CV can have, in the order of their ids.
 */
@Suppress("ClassName")
class z(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        12 -> (a as GeneralObject).id.compareTo((b as GeneralObject).id)
        else -> throw IllegalStateException("kind $kind is not in the build")
    }
}
