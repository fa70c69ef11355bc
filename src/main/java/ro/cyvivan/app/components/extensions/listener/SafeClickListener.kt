package ro.cyvivan.app.components.extensions.listener

import android.os.SystemClock
import android.view.View

/**
 * This class will be used to prevent double clicks for some events
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Taps within defaultInterval ms of the last accepted tap are dropped. elapsedRealtime is
        // not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }

        // Only accepted taps reset the window, so ignored taps do not extend it.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }

}
