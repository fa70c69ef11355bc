package ro.cyvivan.app.modules.common.liveInterview.view

import com.opentok.android.Connection
import com.opentok.android.Session

/** The interview session's connections: the other side leaving ends the interview. */
class ConnectionListenerHelper(private val activity: LiveInterviewActivity) : Session.ConnectionListener {
    override fun onConnectionCreated(session: Session, connection: Connection) {}

    override fun onConnectionDestroyed(session: Session, connection: Connection) {
        activity.runOnUiThread { activity.connectionHandler.onInterviewTimeout() }
    }
}
