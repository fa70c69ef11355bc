/*
 * Turns an integer case into one small function of one argument, so a single class can serve as
 * many different lambdas: negated sizes for slide animations, handlers that accept a value and
 * return Unit, a predicate that returns true, and display labels for filter values. Each case
 * casts its argument to the type it expects, so a value of another type throws ClassCastException.
 * Callers cast the instance to the typed function they need, as the overlay animation does with
 * (Int) -> Int.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction

/**
 * Small stateless lambdas shared by several screens; [caseIndex] selects which one runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenFunction(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * caseIndex is fixed at construction, so an instance always takes the same branch. Any index
     * outside 0 to 21, negatives included, falls to else and expects a SpokenLanguage.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Slide offsets: move in/out by the full height
            0 -> -(p1 as Int)
            1 -> -(p1 as Int)
            2 -> {
                p1 as String
                org.hamcrest.TimberLog.i(arrayOfNulls<Any>(0))
                Unit
            }
            3 -> {
                // Returns true for every SheetValue.
                p1 as SheetValue
                true
            }
            4 -> {
                p1 as MyJobsActionMarker
                Unit
            }
            5 -> {
                p1 as String
                Unit
            }
            6 -> -(p1 as Int)
            7 -> -(p1 as Int)
            8 -> {
                p1 as String
                org.hamcrest.TimberLog.i(arrayOfNulls<Any>(0))
                Unit
            }
            9 -> -(p1 as Int)
            10 -> -(p1 as Int)
            11 -> {
                p1 as String
                org.hamcrest.TimberLog.i(arrayOfNulls<Any>(0))
                Unit
            }
            12 -> {
                p1 as String
                Unit
            }
            13 -> {
                p1 as String
                Unit
            }
            14 -> {
                p1 as ResumeListActions
                Unit
            }
            15 -> {
                p1 as String
                Unit
            }
            16 -> {
                p1 as String
                Unit
            }
            17 -> {
                p1 as LocationSearchAction
                Unit
            }
            18 -> {
                p1 as Int
                Unit
            }
            // Display labels for filter values
            19 -> {
                // A null name becomes an empty string, so these label cases never return null.
                val domain = p1 as GeneralData
                domain.name ?: ""
            }
            20 -> {
                val studyType = p1 as GeneralData
                studyType.name ?: ""
            }
            21 -> {
                val careerLevel = p1 as GeneralData
                careerLevel.name ?: ""
            }
            else -> {
                val language = p1 as SpokenLanguage
                // Name and level are joined with " - ". A null field prints as "null" through %s.
                String.format("%s - %s", language.name, language.level)
            }
        }
    }
}
