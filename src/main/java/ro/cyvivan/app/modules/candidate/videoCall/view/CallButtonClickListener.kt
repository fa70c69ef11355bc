package ro.cyvivan.app.modules.candidate.videoCall.view

import android.content.Intent
import android.view.View
import ro.cyvivan.app.modules.common.videoCall.view.VideoCallActivity

/**
 * The incoming call's buttons: 0 answers with video, 1 answers with voice only (the call opens
 * with the camera off), 2 rejects. Each stops the ringing and closes the incoming screen.
 */
class CallButtonClickListener(private val activity: IncomingVideoCallActivity, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.stopRinging()
        if (index != 2) {
            val invite = activity.viewModel.videoCallInvite?.copy(withVideo = if (index == 0) 1 else 0)
            activity.startActivity(Intent(activity, VideoCallActivity::class.java).putExtra("video_call_invite", invite))
        }
        activity.finish()
    }
}
