package androidx.navigation.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.stripe.android.paymentsheet.utils.TestMetadataKt
import com.stripe.android.paymentsheet.verticalmode.ManageScreenIconsKt
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt
import com.stripe.android.shoppay.ShopPayButtonKt

/**
 * The remainder of c (src/main/java): [a] chooses the body, and [b] is the string each body
 * passes on or compares against; the library copies 0 to 5.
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
            // 6 to 9 (the app's) are built in src/main/java (same path).
            else -> throw IllegalStateException("case $a is not here")
        }
    }
}
