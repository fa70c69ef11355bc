package androidx.navigation.internal

import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity

/**
 * [kind] chooses the body, and [text] is the string each body passes on or compares against. Only
 * the app's bodies 6 to 9 are written here; 0 to 5 are copies of navigation and Stripe library
 * code: they stay in the file's remainder in src/pending/java (same path).
 */
class StringLambdas(text: String, kind: Int) : Function1<Any?, Any?> {
    @JvmField val kind: Int = kind
    @JvmField val text: String = text

    // Runs the lambda body selected by [kind].
    override fun invoke(value: Any?): Any? { // kotlin.jvm.functions.Function1
        return when (kind) {
            0, 1, 2, 3, 4, 5 -> throw IllegalStateException("case $kind is not in the build")
            6 -> {
                val job = value as JobData
                val initMarker = CandidateJobDetailActivity.initMarker
                // liked is true only for an exact, case-sensitive "favorite". Any other
                // string clears it. The copy leaves the incoming job unchanged.
                job.copy(liked = text == "favorite")
            }
            7 -> {
                val view: TextView = value as MaterialTextView
                // [text] is parsed as HTML, not shown as plain text.
                view.text = fromHtml(text)
                Unit
            }
            8 -> {
                val read = value as SpokenLanguageRead
                // The match is exact and case-sensitive, so the body works as a filter predicate.
                read.language == text
            }
            else -> {
                val language = value as SpokenLanguage
                language.language == text
            }
        }
    }
}
