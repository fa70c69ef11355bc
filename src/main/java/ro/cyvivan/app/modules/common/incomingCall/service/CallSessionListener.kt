package ro.cyvivan.app.modules.common.incomingCall.service

import android.content.Intent
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import ro.cyvivan.app.components.helpers.VideoCallInviteHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.videoCall.view.IncomingVideoCallActivity

/**
 * The invite's session, watched by the call service: once the caller's stream is there the phone
 * rings (the incoming call screen, which reads the stored invite); when the session ends or
 * fails the service stops.
 */
class CallSessionListener(private val service: CallService) : Session.SessionListener {
    override fun onConnected(session: Session) {}

    override fun onStreamReceived(session: Session, stream: Stream) {
        service.startActivity(Intent(service, IncomingVideoCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onStreamDropped(session: Session, stream: Stream) = end(session)

    override fun onDisconnected(session: Session) = service.stopSelf()

    override fun onError(session: Session, error: OpentokError) = end(session)

    private fun end(session: Session) {
        VideoCallInviteHelper(AppStorage).saveDataToStorage(ro.cyvivan.app.entity.websocket.VideoCallInvite())
        session.disconnect()
        service.stopSelf()
    }
}

/** The service's connections: another participant joining or leaving changes nothing here. */
class CallConnectionListener : Session.ConnectionListener {
    override fun onConnectionCreated(session: Session, connection: Connection) {}

    override fun onConnectionDestroyed(session: Session, connection: Connection) {}
}
