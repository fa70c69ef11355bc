/*
 * Wraps a platform CountDownTimer so the same holder can restart or stop a countdown. start
 * cancels any running timer first, so one instance drives at most one countdown at a time. Each
 * tick reports the remaining milliseconds, and the finish callback runs once the full time has
 * passed.
 */
package ro.cyvivan.app.components.util

import android.os.CountDownTimer

class AiInterviewCountdownTimer(
    private val totalTimeMillis: Long,
    private val intervalMillis: Long,
    private val onTickCallback: (millisUntilFinished: Long) -> Unit,
    private val onFinishCallback: () -> Unit
) {
    private var timer: CountDownTimer? = null
    private val TAG = "AiInterviewCountdownTimer"

    fun start() {
        cancel()

        timer = object : CountDownTimer(totalTimeMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                onTickCallback(millisUntilFinished)
            }

            override fun onFinish() {
                onFinishCallback()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        // Dropping the reference makes a second cancel, or a cancel before start, do nothing.
        timer = null
    }
}
