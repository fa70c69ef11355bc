package ro.cyvivan.app.modules.common.videoCall.viewmodel

import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.VideoCallResponse
import ro.cyvivan.app.entity.websocket.VideoCallInvite

/**
 * A video call: the session and token it joins (from the company's call response or the
 * candidate's invite) and whom it is with.
 */
class VideoCallViewModel : ViewModel() {
    var jobSlug: String? = null
    var userSlug: String? = null
    var jobTitle: String? = null
    var userImage: String? = null
    var userName: String? = null
    var email: String? = null
    var phone: String? = null
    var roomId: String? = null
    var videoCallResponse: VideoCallResponse? = null
    var videoCallInvite: VideoCallInvite? = null
    var token: String = ""
    var sessionId: String = ""

    /** The candidate joins the session of the invite they accepted. */
    fun applyVideoCallInvite(invite: VideoCallInvite?) {
        videoCallInvite = invite
        token = invite?.token ?: ""
        sessionId = invite?.sessionId ?: ""
    }
}
