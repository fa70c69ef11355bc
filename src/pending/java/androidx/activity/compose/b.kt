/*
 * Packs six captured values into one Function1. The constructor's last value selects the branch,
 * and the other five are cast in order to the parameter types of that branch's target call.
 * invoke's argument p1 is passed to that call as its last argument.
 */
package androidx.activity.compose

import android.os.Bundle

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import kotlin.jvm.internal.Ref

// Shared Function1 whose behaviour is picked by `a`; b..f are the captured values.
class b(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the selected call returns. A captured value or a p1 of the wrong type for
     * its position makes the cast throw before the call is made.
     */
    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 have their own branches; every other value of a, negative ones included,
        // falls to the NavControllerImpl branch.
        return when (a) {
            0 -> ActivityResultRegistryKt.c(
                b as ActivityResultLauncherHolder<*>,
                c as ActivityResultRegistry,
                d as String,
                e as ActivityResultContract<*, *>,
                f as State<*>,
                p1 as DisposableEffectScope
            )
            1 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
                b as TextFieldValue,
                c as AndroidLegacyPlatformTextInputServiceAdapter,
                d as ImeOptions,
                e as Function1<*, *>,
                f as Function1<*, *>,
                p1 as LegacyTextInputMethodRequest
            )
            else -> NavControllerImpl.i(
                b as Ref.BooleanRef,
                c as List<*>,
                d as Ref.IntRef,
                e as NavControllerImpl,
                f as Bundle,
                p1 as NavBackStackEntry
            )
        }
    }
}
