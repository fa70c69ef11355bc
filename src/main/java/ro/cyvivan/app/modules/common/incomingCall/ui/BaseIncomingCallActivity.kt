package ro.cyvivan.app.modules.common.incomingCall.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the call screens (the incoming call and the call itself): they show over the lock
 * screen and turn the screen on, as a ringing phone does.
 */
abstract class BaseIncomingCallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    }
}
