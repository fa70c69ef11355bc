package androidx.navigation.internal

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.google.android.material.textview.MaterialTextView
import com.stripe.android.paymentsheet.utils.TestMetadataKt
import com.stripe.android.paymentsheet.verticalmode.ManageScreenIconsKt
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt
import com.stripe.android.shoppay.ShopPayButtonKt
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity

/**
 * [a] chooses the body, and [b] is the string each body passes on or compares against.
 */
class c(s: String, i: Int) : Function1<Any?, Any?> {
    @JvmField val a: Int = i
    @JvmField val b: String = s

    // Runs the lambda body selected by [a].
    override fun invoke(obj: Any?): Any? { // kotlin.jvm.functions.Function1
        return when (a) {
            0 -> NavControllerImpl.a(b, obj as String)
            1 -> NavControllerImpl.c(b, obj as String)
            2 -> TestMetadataKt.b(b, obj as SemanticsPropertyReceiver)
            3 -> ManageScreenIconsKt.a(b, obj as SemanticsPropertyReceiver)
            4 -> PaymentMethodRowButtonKt.f(b, obj as SemanticsPropertyReceiver)
            5 -> ShopPayButtonKt.b(b, obj as SemanticsPropertyReceiver)
            6 -> {
                val job = obj as JobData
                val initMarker = CandidateJobDetailActivity.initMarker
                // isFavorite is true only for an exact, case-sensitive "favorite". Any other
                // string clears it. The copy leaves the incoming job unchanged.
                job.copy(isFavorite = b == "favorite")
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
