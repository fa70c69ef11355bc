/*
 * Routes lifecycle events by kind: 0 and 1 hand target, owner and event to static functions of
 * NavControllerImpl and SavedStateRegistryImpl, and any other kind stamps target with the current
 * time on resume.
 */
package androidx.navigation.internal

import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

/**
 * [kind] chooses the body. 0 forwards to NavControllerImpl, 1 forwards to SavedStateRegistryImpl,
 * and any other value treats [target] as a MutableLongState.
 */
class ResumeTimeObserver(obj: Any?, i: Int) : LifecycleEventObserver {
    @JvmField val kind: Int = i
    @JvmField val target: Any? = obj

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) { // androidx.lifecycle.LifecycleEventObserver
        when (kind) {
            0 -> NavControllerImpl.g(target as NavControllerImpl, lifecycleOwner, event)
            1 -> SavedStateRegistryImpl.a(target as SavedStateRegistryImpl, lifecycleOwner, event)
            else -> {
                val mutableLongState = target as MutableLongState
                // Only ON_RESUME writes, so the value stays the epoch-millisecond time of the
                // latest resume until the next one.
                if (event == Lifecycle.Event.ON_RESUME) {
                    mutableLongState.longValue = System.currentTimeMillis()
                }
            }
        }
    }
}
