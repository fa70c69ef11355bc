package androidx.navigation.internal

import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity

/**
 * [a] chooses the body, and [b] is the string each body passes on or compares against. Only the
 * app's bodies 6 to 9 are written here; 0 to 5 are copies of navigation and Stripe library code:
 * they stay in the file's remainder in src/pending/java (same path).
 */
class c(s: String, i: Int) : Function1<Any?, Any?> {
    @JvmField val a: Int = i
    @JvmField val b: String = s

    // Runs the lambda body selected by [a].
    override fun invoke(obj: Any?): Any? { // kotlin.jvm.functions.Function1
        return when (a) {
            0, 1, 2, 3, 4, 5 -> throw IllegalStateException("case $a is not in the build")
            6 -> {
                val job = obj as JobData
                val initMarker = CandidateJobDetailActivity.initMarker
                // liked is true only for an exact, case-sensitive "favorite". Any other
                // string clears it. The copy leaves the incoming job unchanged.
                job.copy(liked = b == "favorite")
            }
            7 -> {
                val view: TextView = obj as MaterialTextView
                // [b] is parsed as HTML, not shown as plain text.
                view.text = fromHtml(b)
                Unit
            }
            8 -> {
                val read = obj as SpokenLanguageRead
                // The match is exact and case-sensitive, so the body works as a filter predicate.
                read.language == b
            }
            else -> {
                val language = obj as SpokenLanguage
                language.language == b
            }
        }
    }
}
