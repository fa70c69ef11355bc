package ro.cyvivan.app.modules.common.liveInterview.view

import android.widget.Toast
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import ro.cyvivan.androidapp.R

/**
 * The interview session: once connected the user's camera is published (in place of the preview),
 * the other side's stream is shown when it arrives and removed when it goes; an error ends the
 * interview.
 */
class SessionListenerHelper(private val activity: LiveInterviewActivity) : Session.SessionListener {
    override fun onConnected(session: Session) {
        activity.stopPublishing()
        activity.publisher = Publisher.Builder(activity).build().also {
            activity.binding.publisherContainer.addView(it.view)
            session.publish(it)
        }
    }

    override fun onDisconnected(session: Session) {}

    override fun onStreamReceived(session: Session, stream: Stream) {
        if (activity.subscriber != null) return
        activity.subscriber = Subscriber.Builder(activity, stream).build().also {
            activity.binding.subscriberContainer.addView(it.view)
            session.subscribe(it)
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        if (activity.subscriber?.stream?.streamId != stream.streamId) return
        activity.subscriber?.let { activity.binding.subscriberContainer.removeView(it.view) }
        activity.subscriber = null
    }

    override fun onError(session: Session, error: OpentokError) {
        Toast.makeText(activity, activity.getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show()
        activity.connectionHandler.onInterviewTimeout()
    }
}
