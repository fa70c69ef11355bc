package ro.cyvivan.app.modules.common.incomingCall.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable

import com.opentok.android.Session

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.websocket.VideoCallInvite

class CallService : Service() {

    lateinit var session: Session
    private val sessionListener = CallSessionListener(this)
    private val connectionListener = CallConnectionListener()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        if (this::session.isInitialized) session.disconnect()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // API 33+ uses the typed lookup; older versions use a safe cast, so an extra of another
        // type yields null.
        val invite: VideoCallInvite? = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableExtra("video_call_invite", VideoCallInvite::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("video_call_invite") as? VideoCallInvite
        }

        // A null intent or missing extra leaves invite null, so a null session id and token are
        // passed on unchanged. The previous session is let go without its listener, whose
        // onDisconnected would stop the service.
        if (this::session.isInitialized) {
            session.setSessionListener(null)
            session.disconnect()
        }
        session = Session.Builder(this, getString(R.string.solvidor_api_key), invite?.sessionId).build()
        session.setSessionListener(sessionListener)
        session.setConnectionListener(connectionListener)
        session.connect(invite?.token)

        // The system will not recreate this service after killing it.
        return START_NOT_STICKY
    }
}
