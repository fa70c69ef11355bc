package ro.cyvivan.app.modules.candidate.videoCall.viewmodel

import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.websocket.VideoCallInvite

/** The incoming call's invite: the session, token, caller and whether it asks for video. */
class IncomingVideoCallViewModel : ViewModel() {
    var videoCallInvite: VideoCallInvite? = null
}
