package ro.cyvivan.app.modules.common.device.helper

import android.app.Activity

/** Merged callback of the minified build: [kind] picks what runs on [target]; 6 closes a settings screen. */
class ActivityCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (target as Activity).finish()
        }
    }
}
