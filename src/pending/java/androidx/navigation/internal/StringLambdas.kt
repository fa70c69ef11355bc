package androidx.navigation.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.stripe.android.paymentsheet.utils.TestMetadataKt
import com.stripe.android.paymentsheet.verticalmode.ManageScreenIconsKt
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt
import com.stripe.android.shoppay.ShopPayButtonKt

/**
 * The remainder of StringLambdas (src/main/java): [kind] chooses the body, and [text] is the string
 * each body passes on or compares against; the library copies 0 to 5.
 */
class StringLambdas(s: String, i: Int) : Function1<Any?, Any?> {
    @JvmField val kind: Int = i
    @JvmField val text: String = s

    // Runs the lambda body selected by [kind].
    override fun invoke(obj: Any?): Any? { // kotlin.jvm.functions.Function1
        return when (kind) {
            0 -> NavControllerImpl.a(text, obj as String)
            1 -> NavControllerImpl.c(text, obj as String)
            2 -> TestMetadataKt.b(text, obj as SemanticsPropertyReceiver)
            3 -> ManageScreenIconsKt.a(text, obj as SemanticsPropertyReceiver)
            4 -> PaymentMethodRowButtonKt.f(text, obj as SemanticsPropertyReceiver)
            5 -> ShopPayButtonKt.b(text, obj as SemanticsPropertyReceiver)
            // 6 to 9 (the app's) are built in src/main/java (same path).
            else -> throw IllegalStateException("case $kind is not here")
        }
    }
}
