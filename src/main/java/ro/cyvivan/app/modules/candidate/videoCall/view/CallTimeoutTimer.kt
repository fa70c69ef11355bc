package ro.cyvivan.app.modules.candidate.videoCall.view

import android.os.CountDownTimer

/**
 * Counts down the seconds left to answer, once a second from 30; [onTick] shows each, and when
 * none are left [onTimeout] runs (the call is missed).
 */
class CallTimeoutTimer(
    private val onTick: (Int) -> Unit,
    private val onTimeout: () -> Unit,
    seconds: Int = 30,
) : CountDownTimer(seconds * 1000L, 1000L) {

    /** The incoming call: the time left on screen, and a missed call stops ringing and closes. */
    constructor(activity: IncomingVideoCallActivity) : this(activity::updateRemainingTime, {
        activity.stopRinging()
        activity.finish()
    })

    override fun onTick(millisUntilFinished: Long) = onTick(((millisUntilFinished + 999) / 1000).toInt())

    override fun onFinish() {
        onTick(0)
        onTimeout()
    }
}
