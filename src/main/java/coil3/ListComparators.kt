package coil3

import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.NewEmployer

/**
 * Merged class of the minified build (not Coil's): ListComparators(kind) stands for the app's list
 * orders. Only the kinds called are written here:
 * - 12: the privacy levels a CV can have, in the order of their ids;
 * - 13: the company's employer profiles (the employer selection), in the order of their names.
 */
class ListComparators(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        12 -> (a as GeneralObject).id.compareTo((b as GeneralObject).id)
        13 -> (a as NewEmployer).name.compareTo((b as NewEmployer).name, ignoreCase = true)
        else -> throw IllegalStateException("kind $kind is not in the build")
    }
}
