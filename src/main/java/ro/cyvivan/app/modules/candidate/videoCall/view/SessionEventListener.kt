package ro.cyvivan.app.modules.candidate.videoCall.view

import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream

/**
 * The incoming call's session: the caller's stream leaving, or the session ending or failing,
 * means the call was given up before it was answered, so the screen stops ringing and closes.
 */
class SessionEventListener(private val activity: IncomingVideoCallActivity) : Session.SessionListener {
    override fun onConnected(session: Session) {}

    override fun onStreamReceived(session: Session, stream: Stream) {}

    override fun onStreamDropped(session: Session, stream: Stream) = hangUp()

    override fun onDisconnected(session: Session) = hangUp()

    override fun onError(session: Session, error: OpentokError) = hangUp()

    private fun hangUp() {
        if (activity.isFinishing) return
        activity.stopRinging()
        activity.finish()
    }
}

/** The incoming call's connections: another participant joining or leaving changes nothing here. */
class ConnectionEventListener : Session.ConnectionListener {
    override fun onConnectionCreated(session: Session, connection: com.opentok.android.Connection) {}

    override fun onConnectionDestroyed(session: Session, connection: com.opentok.android.Connection) {}
}
