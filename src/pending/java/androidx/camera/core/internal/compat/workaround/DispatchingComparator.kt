package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks
import androidx.compose.ui.semantics.SemanticsSortKt
import androidx.credentials.webauthn.Cbor

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonGroup
import com.stripe.android.core.model.CountryUtils
import com.stripe.android.customersheet.util.CustomerSheetUtilsKt
import com.stripe.android.paymentsheet.forms.PlaceholderHelper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Comparator that forwards to one of several comparison functions, chosen by [kind]. */
class DispatchingComparator(
    val target: Any?,
    val kind: Int,
) : Comparator<Any?> {
    /**
     * Each branch casts target, a and b to what its function takes, so a target that does not
     * match kind throws ClassCastException here, not at construction. Kinds 4 and 5 both take a
     * target of type PagingAndCredentialCallbacks but call different functions. Any kind other than
     * 0 to 5 takes the last branch.
     */
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> SurfaceSorter.a(
                target as SurfaceSorter,
                a as SessionConfig.OutputConfig,
                b as SessionConfig.OutputConfig,
            )
            1 -> SemanticsSortKt.a(target as Function2<*, *, *>, a, b)
            2 -> Cbor.a(target as Ref.ObjectRef<*>, a as ByteArray, b as ByteArray)
            3 -> MaterialButtonGroup.a(
                target as MaterialButtonGroup,
                a as MaterialButton,
                b as MaterialButton,
            )
            4 -> CountryUtils.a(target as PagingAndCredentialCallbacks, a, b)
            5 -> CustomerSheetUtilsKt.b(target as PagingAndCredentialCallbacks, a, b)
            else -> PlaceholderHelper.a(target as com.stripe.android.paymentsheet.forms.a, a, b)
        }
    }
}
