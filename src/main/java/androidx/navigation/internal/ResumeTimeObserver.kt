package androidx.navigation.internal

import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only the app's case (any [kind] but 0 and 1: [target] is a MutableLongState) is written here;
 * cases 0 and 1 are copies of navigation and savedstate library code and stay with the whole
 * first-commit file in src/pending/java (same path).
 */
class ResumeTimeObserver(target: Any?, kind: Int) : LifecycleEventObserver {
    @JvmField val kind: Int = kind
    @JvmField val target: Any? = target

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) { // androidx.lifecycle.LifecycleEventObserver
        when (kind) {
            0, 1 -> throw IllegalStateException("case $kind is not in the build")
            else -> {
                val mutableLongState = target as MutableLongState
                // Only ON_RESUME stores the current time. Every other event leaves the stored
                // value unchanged.
                if (event == Lifecycle.Event.ON_RESUME) {
                    mutableLongState.longValue = System.currentTimeMillis()
                }
            }
        }
    }
}
