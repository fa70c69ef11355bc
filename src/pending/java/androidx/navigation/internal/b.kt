package androidx.navigation.internal

import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

/**
 * [a] chooses the body. 0 forwards to NavControllerImpl, 1 forwards to SavedStateRegistryImpl, and
 * any other value treats [b] as a MutableLongState.
 */
class b(obj: Any?, i: Int) : LifecycleEventObserver {
    @JvmField val a: Int = i
    @JvmField val b: Any? = obj

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) { // androidx.lifecycle.LifecycleEventObserver
        when (a) {
            0 -> NavControllerImpl.g(b as NavControllerImpl, lifecycleOwner, event)
            1 -> SavedStateRegistryImpl.a(b as SavedStateRegistryImpl, lifecycleOwner, event)
            else -> {
                val mutableLongState = b as MutableLongState
                // Only ON_RESUME stores the current time. Every other event leaves the stored
                // value unchanged.
                if (event == Lifecycle.Event.ON_RESUME) {
                    mutableLongState.longValue = System.currentTimeMillis()
                }
            }
        }
    }
}
