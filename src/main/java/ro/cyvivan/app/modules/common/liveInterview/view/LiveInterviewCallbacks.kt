package ro.cyvivan.app.modules.common.liveInterview.view

import android.widget.Toast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.Role

/**
 * What the live interview screen does on the server's signals: ready (the user is offered, with a
 * change of domains told), a company asking for the candidate's contact data, a candidate granting
 * it, the interview's end or restart, and the socket's loss or failure.
 */
class LiveInterviewCallbacks(private val activity: LiveInterviewActivity) {
    fun onSocketReady() {
        activity.emitAction("available")
        if (activity.viewModel.isDialogDisplayed) {
            activity.viewModel.isDialogDisplayed = false
            activity.domainChanged = true
            activity.emitAction("setDomain")
        }
        if (activity.viewModel.isExclusiveDialogDisplayed) {
            activity.viewModel.isExclusiveDialogDisplayed = false
            activity.exclusiveDomainChanged = true
            activity.emitAction("setFilterDomain")
        }
    }

    /** A company asks for the candidate's contact data: the candidate decides on the share screen. */
    fun onRequestContactData() {
        activity.playNotificationSound()
        if (activity.securityProvider.user.hasRole(Role.CANDIDATE)) activity.eventHandler.openContactShare()
    }

    /** The candidate granted their contact data to the company. */
    fun onGrantContactData() {
        activity.playNotificationSound()
        Toast.makeText(activity, activity.getString(R.string.interview_live_contact_granted), Toast.LENGTH_SHORT).show()
    }

    /** The interview's time is up: its session ends and the user is offered again. */
    fun onInterviewTimeout() {
        activity.disconnectSessions()
        activity.resetInterview()
        activity.emitAction("available")
    }

    fun onInterviewRestart() = onInterviewTimeout()

    /** The server closed the socket: the user goes back to the landing. */
    fun onDisconnect() {
        Toast.makeText(activity, activity.getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show()
        activity.leaveInterview()
    }

    fun onSomethingIsWrong() {
        Toast.makeText(activity, activity.getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show()
        activity.disconnectSessions()
        activity.resetInterview()
    }
}
